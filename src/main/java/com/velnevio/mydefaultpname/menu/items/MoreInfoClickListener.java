/*
 * Click handler that opens the event info screen through Navigator, using the context of the
 * clicked view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MoreInfoClickListener implements View.OnClickListener {
	
	final MoreInfoMenuItem menuItem;

	MoreInfoClickListener(MoreInfoMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openEventInfo(v.getContext());
	}
}
