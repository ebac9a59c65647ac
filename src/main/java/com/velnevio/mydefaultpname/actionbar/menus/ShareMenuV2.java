/*
 * Type 14 menu for home screen versions above 1; only the menu resource differs from ShareMenu.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class ShareMenuV2 extends ShareMenu {
	
	protected ShareMenuV2(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.share_v2;
	}
}
