/*
 * Click handler that passes action "19" to the item's access rule when one exists, and otherwise
 * opens the message search screen directly.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessagesClickListener implements View.OnClickListener {
	final MessagesMenuItem menuItem;

	MessagesClickListener(MessagesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		if (menuItem.accessRule != null) {
			menuItem.accessRule.onMenuAction("19");
		} else {
			Navigator.openMessageSearch(v.getContext());
		}
	}
}
