/*
 * Opens the audience response link for the owning menu item: each click builds a share URL from
 * the item's account, presentation, schedule and the session's server and response URLs, then
 * hands it to the navigator.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationShareUrl;

/* package */final class ArsClickListener implements View.OnClickListener {
	
	final ArsMenuItem item;
	
	/**
	 * @param item2
	 *            the owning menu item
	 */
	ArsClickListener(final ArsMenuItem item2) {
		item = item2;
	}
	
	@Override
	public void onClick(final View view) {
		// Built fresh on every click, so later changes to the item's fields or session settings
		// are picked up.
		final PresentationShareUrl url =
				new PresentationShareUrl(
						item.account,
						item.presentation,
						item.schedule,
						"0",
						item.sessionData.getAppInfo().getServerUrl(),
						item.sessionData.getConfigInfo().getArsUrl());
		Navigator.openLink(view.getContext(), url.buildShareUrl());
	}
	
}
