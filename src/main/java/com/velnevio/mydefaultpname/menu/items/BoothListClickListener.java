/*
 * Handles taps on the booth list entry.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BoothListClickListener implements View.OnClickListener {
		
	final BoothListMenuItem item;
	
	/**
	 * @param boothListMenuItem the owning item
	 */
	BoothListClickListener(final BoothListMenuItem boothListMenuItem) {
		item = boothListMenuItem;
	}
	
	@Override
	public void onClick(final View view) {
		// When the item has an access rule, the action goes through that rule instead of opening
		// the booth search; otherwise the search opens with a null string argument.
		if (item.accessRule != null) {
			item.accessRule.onMenuAction("62");
		} else {
			Navigator.openBoothSearch(
					view.getContext(), 1, (String) null);
		}
	}
	
}
