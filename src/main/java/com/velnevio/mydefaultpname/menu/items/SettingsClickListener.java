/*
 * Click handler for SettingsMenuItem: it opens the settings screen through Navigator with the
 * clicked view's context, passing 0 as the second argument.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A {@link View.OnClickListener} to open the Settings screen.
 */
final class SettingsClickListener implements View.OnClickListener {

	final SettingsMenuItem item;
	
	SettingsClickListener(SettingsMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
	
		Navigator.openSettings(v.getContext(),0);
	}

}
