/*
 * Container search menu that names container_search_menu, is always active, and acts only on
 * settings, opening it with argument 1. Other ids return false without reaching the base handler.
 * The empty prepareMenu skips every base hide, so no host config is read.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;

public final class ContainerSearchMenu extends ActionBarMenu {
	
	public ContainerSearchMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean handleMenuItem(Context context, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.settings:
				Navigator.openSettings(context,1);
				return true;
		}
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void prepareMenu(Menu m) {
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMenuResId() {
		return R.menu.container_search_menu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
