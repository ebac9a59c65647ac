/*
 * Click handler that opens the glance screen through Navigator, using the clicked view's context
 * so it works from whichever screen hosts the view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AtAGlanceClickListener implements View.OnClickListener {
	
	final AtAGlanceMenuItem menuItem;

	AtAGlanceClickListener(AtAGlanceMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openGlance(v.getContext());		
	}

}
