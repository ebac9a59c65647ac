/*
 * Click handler for ShareMenuItem: it passes the item's shareable, copied from the Builder by
 * createView, to Navigator.openShareable with the view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A {@link View.OnClickListener} to open the Share screen.
 */
final class ShareClickListener implements View.OnClickListener {

	final ShareMenuItem item;
	
	ShareClickListener(ShareMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openShareable(v.getContext(), item.shareable);
	}

}
