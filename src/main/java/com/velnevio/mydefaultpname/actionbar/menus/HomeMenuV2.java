/*
 * Home menu built for type 7 when the home screen version is above 1; only its menu resource
 * differs.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class HomeMenuV2 extends HomeMenu {
	
	protected HomeMenuV2(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.home_v2;
	}
}
