/*
 * Click handler for the help entry that keeps a reference to its menu item, while clicks have no
 * effect.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	
	final HelpMenuItem menuItem;

	HelpClickListener(HelpMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// Clicking help does nothing.
	}
}
