/*
 * Type 15 menu for home screen versions above 1; it extends ShareMenu directly and names
 * share_reverse_v2.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class ShareReverseMenuV2 extends ShareMenu {

	protected ShareReverseMenuV2(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.share_reverse_v2;
	}
}
