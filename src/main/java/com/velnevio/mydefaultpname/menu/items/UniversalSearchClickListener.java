/*
 * Click handler for the universal search item; each click opens the universal search using the
 * clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class UniversalSearchClickListener implements OnClickListener {
	private final UniversalSearchMenuItem owner;
	UniversalSearchClickListener(final UniversalSearchMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		Navigator.openUniversalSearch(view.getContext());
	}
}
