/*
 * Click handler that ignores its stored ScavengerHuntMenuItem and, using only the clicked view's
 * context, calls Navigator.openTaskSearch.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A {@link View.OnClickListener} that starts the scavenger hunt.
 *
 */
final class MenuItemClickListener implements View.OnClickListener {

	final ScavengerHuntMenuItem item;
	
	MenuItemClickListener(ScavengerHuntMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openTaskSearch(v.getContext());
	}

}
