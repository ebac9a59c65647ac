/*
 * Click handler that opens the poster image for the owning item's poster and account, with no
 * availability check of its own.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ViewPosterClickListener implements OnClickListener {
	private final ViewPosterMenuItem owner;
	ViewPosterClickListener(final ViewPosterMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		Navigator.openPosterImage(view.getContext(), owner.poster, owner.account);
	}
}
