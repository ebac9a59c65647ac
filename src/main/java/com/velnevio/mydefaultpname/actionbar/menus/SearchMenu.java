package com.velnevio.mydefaultpname.actionbar.menus;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Type 23, with any home screen version; inherits the home settings handling.
 */
public final class SearchMenu extends HomeMenu {
	
	protected SearchMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.search;
	}
}
