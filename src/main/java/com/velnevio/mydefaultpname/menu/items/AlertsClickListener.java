/*
 * Click handler of the alerts menu item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the alerts (the message list).
 */
final class AlertsClickListener implements View.OnClickListener {

	final AlertsMenuItem menuItem;

	AlertsClickListener(AlertsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// Opens the message search through the tapped view's own context, whichever screen hosts
		// the menu.
		Navigator.openMessageSearch(v.getContext());
	}
}
