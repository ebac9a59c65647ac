/*
 * Click handler that calls Navigator.openMenuWithOptions with 2 and null, using the clicked view's
 * context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ItineraryClickListener implements View.OnClickListener {
	
	final ItineraryMenuItem menuItem;

	ItineraryClickListener(ItineraryMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMenuWithOptions(v.getContext(), 2,
				null);
	}
}
