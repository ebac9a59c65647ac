/*
 * Click handler that opens the map screen via Navigator.openMapTraverse, using the clicked view's
 * context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MapsClickListener implements View.OnClickListener {

	final MapsMenuItem menuItem;
	
	MapsClickListener(MapsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMapTraverse(v.getContext());		
	}

}
