/*
 * Container select menu that names container_select_menu, is always active, and acts on two items
 * itself, manage_content and settings. Other ids return false without reaching the base handler.
 * The empty prepareMenu skips the base hides, so no host config is read.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;

public final class ContainerSelectMenu extends ActionBarMenu {
	
	public ContainerSelectMenu(ConferenceData host) {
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
			case R.id.manage_content:
				Navigator.openSearchContentApps(context);
				return true;
			case R.id.settings:
				// Passes 1, as ContainerSearchMenu does, whereas HomeMenu passes 0.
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
		return R.menu.container_select_menu;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isActive() {
		return true;
	}
}
