/*
 * Click handler that opens the grab-bag screen with the id of the item's button. The button is
 * read only at click time, so it must be set before any click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DetailClickListener implements View.OnClickListener {

	final DetailMenuItem menuItem;
	
	DetailClickListener(DetailMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openGrabBag(v.getContext(), menuItem.button.getId());		
	}

}
