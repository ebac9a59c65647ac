/*
 * Click handler for the sponsors menu item: each click opens the booth sponsor search, using the
 * clicked view's context to start the navigation.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SponsorsClickListener implements OnClickListener {
	private final SponsorsMenuItem owner;
	SponsorsClickListener(final SponsorsMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		Navigator.openBoothSponsorSearch(view.getContext());
	}
}
