/*
 * Click handler that passes action "74" to the item's access rule when one is set, and otherwise
 * opens the task search with a filter.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class LeaderboardClickListener implements View.OnClickListener {
	final LeaderboardMenuItem menuItem;

	LeaderboardClickListener(LeaderboardMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		if (menuItem.accessRule != null) {
			menuItem.accessRule.onMenuAction("74");
		} else {
			Navigator.openTaskSearchWithFilter(v.getContext());
		}
	}
}
