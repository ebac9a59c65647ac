/*
 * Click handler for SocialMenuItem: it calls Navigator.openMenuWithOptions with the view's
 * context, the fixed value 14 and null options.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A {@link View.OnClickListener} to open the Social menu.
 */
final class SocialClickListener implements View.OnClickListener {

	final SocialMenuItem item;
	
	SocialClickListener(SocialMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openMenuWithOptions(v.getContext(), 14, null);
	}

}
