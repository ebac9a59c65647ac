/*
 * Click handler that sends the user to the home screen through Navigator, using the context of the
 * clicked view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class HomeClickListener implements View.OnClickListener {
	final HomeMenuItem menuItem;

	HomeClickListener(HomeMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openHome(v.getContext());
	}
}
