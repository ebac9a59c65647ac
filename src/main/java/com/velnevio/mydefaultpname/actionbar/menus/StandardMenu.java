/*
 * Type 16 menu for home screen version 1 or below. It is always active, names standard_menu, and
 * takes all handling and hides from the base class.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public class StandardMenu extends ActionBarMenu {
	
	protected StandardMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.standard_menu;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
