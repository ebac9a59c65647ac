package com.velnevio.mydefaultpname.actionbar.a;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Type 22, only with a home screen version above 1; inherits the home settings handling.
 */
public final class SettingsMenu extends HomeMenu {
	
	protected SettingsMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.settings;
	}
}
