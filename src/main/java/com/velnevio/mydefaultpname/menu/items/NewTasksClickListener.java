/*
 * Click handler that always passes action "76" to the item's access rule, so accessRule must be
 * set before a click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class NewTasksClickListener implements View.OnClickListener {
	final NewTasksMenuItem menuItem;

	NewTasksClickListener(NewTasksMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		menuItem.accessRule.onMenuAction("76");
	}
}
