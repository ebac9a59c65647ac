/*
 * Click handler that opens the item's imageName as a URL when it has text, and otherwise shows a
 * toast from a string resource.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

final class LinkedInClickListener implements View.OnClickListener {
	final LinkedInMenuItem menuItem;
	
	LinkedInClickListener(LinkedInMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// This uses the same test as LinkedInMenuItem.isAccessRestricted, so a restricted item
		// always ends up in the toast branch.
		if (TextChecks.isNotEmptyText(menuItem.imageName)) {
			Navigator.openUrl(v.getContext(), menuItem.imageName);
		} else {
			ToastUtil.showToast(v.getContext(), v.getContext().getString(R.string.linked_in_unavailable_for_person));
		}
	}
}
