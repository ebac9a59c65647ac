/*
 * Home menu the factory builds for type 7 at home screen version 1 or below. It is also the parent
 * of HomeMenuV2, SearchMenu and SettingsMenu. Handling, title and isActive are final, so those
 * subclasses change only the menu resource.
 */
package com.velnevio.mydefaultpname.actionbar.menus;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;

public class HomeMenu extends ActionBarMenu {
	
	protected HomeMenu(ConferenceData host) {
		super(host);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMenuItem(Context context, MenuItem item) {
		
		switch (item.getItemId()) {
			case R.id.settings:
				// Settings opens with argument 0 here; the container menus pass 1.
				Navigator.openSettings(context,0);
				return true;
		}
		
		return super.handleMenuItem(context,item);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final String getTitle() {
		return "";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getMenuResId() {
		return R.menu.home;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isActive() {
		return true;
	}
}
