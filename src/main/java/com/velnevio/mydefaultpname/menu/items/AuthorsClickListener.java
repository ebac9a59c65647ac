/*
 * Opens author details for the owning item's presentation or poster.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/* package */final class AuthorsClickListener implements View.OnClickListener {
	
	final AuthorsMenuItem item;
	
	/**
	 * @param item2
	 *            the owning menu item
	 */
	AuthorsClickListener(final AuthorsMenuItem item2) {
		item = item2;
	}
	
	@Override
	public void onClick(final View view) {
		// A presentation wins over a poster: the poster's presenter is used only when no
		// presentation is set, and when neither is set the click does nothing.
		if (item.presentation != null) {
			Navigator.openPresentationSpeakerBios(view.getContext(), item.presentation.getId());
		} else if (item.poster != null) {
			Navigator.openPosterSpeakerDetails(view.getContext(), item.poster.getHarvPresenterID());
		}
	}
	
}
