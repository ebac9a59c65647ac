/*
 * Click handler that opens the button's hashtag through Navigator only when a button is set and
 * its hashtag has text. In any other case the click does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class TwitterClickListener implements View.OnClickListener {
	final TwitterMenuItem menuItem;

	TwitterClickListener(TwitterMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		if (menuItem.button != null
				&& TextChecks.isNotEmptyText(menuItem.button.getHashtag())) {
			Navigator.openTwitterHashtag(v.getContext(), menuItem.button
					.getHashtag());
		}
	}
}
