/*
 * Type 15 menu for home screen version 1 or below; it keeps ShareMenu's handling and names
 * share_reverse.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class ShareReverseMenu extends ShareMenu {

	protected ShareReverseMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.share_reverse;
	}
}
