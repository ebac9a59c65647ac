/*
 * Click handler for the all-tasks menu item; every click passes the fixed action code "75" to the
 * owning item's access rule.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

final class AllTasksClickListener implements OnClickListener {
	private final AllTasksMenuItem owner;
	AllTasksClickListener(final AllTasksMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		owner.accessRule.onMenuAction("75");
	}
}
