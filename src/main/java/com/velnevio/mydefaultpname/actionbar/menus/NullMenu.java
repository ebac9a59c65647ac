/*
 * Menu for factory type 0. It names null_menu, reports inactive, and returns false for every item
 * without reaching the base handler, so no shared item acts.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;

public final class NullMenu extends ActionBarMenu {

	public NullMenu(ConferenceData host) {
		super(host);
	}

	/**
	 * {@inheritDoc}
	 */
	public final boolean handleMenuItem(Context context, MenuItem item) {
		return false;
	};
		
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public final int getMenuResId() {
		return R.menu.null_menu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return false;
	}
}
