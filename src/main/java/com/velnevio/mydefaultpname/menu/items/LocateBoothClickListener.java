/*
 * Click handler that needs the config's ExMapImage value. Without one it shows a fixed long toast
 * and stops; with one it calls onSelected on the item's menu registry.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.TextChecks;

final class LocateBoothClickListener implements View.OnClickListener {
	
	final LocateBoothMenuItem menuItem;

	LocateBoothClickListener(LocateBoothMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		if (!TextChecks.isNotEmptyText(menuItem.sessionData.getConfigInfo().getExMapImage())) {
			Toast.makeText(v.getContext(),
					"This feature unavailable for this conference.",
					Toast.LENGTH_LONG).show();
			return;
		}
		menuItem.menuRegistry.onSelected();
	}
}
