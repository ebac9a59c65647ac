/*
 * Type 16 menu for home screen versions above 1; it changes only the menu resource, to
 * standard_menu_v2.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class StandardMenuV2 extends StandardMenu {
	
	protected StandardMenuV2(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.standard_menu_v2;
	}
}
