package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the banner's web link outside the app, in the browser.
 */
final class ExternalLinkListener implements View.OnClickListener {
	
	final LinkedBannerView outer;
	
	ExternalLinkListener(final LinkedBannerView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(final View v) {
		// Taps are tracked only for banners with a positive id, the same rule used for views.
		if (outer.banner.getId() > 0) {
			outer.tracker.trackTapped(outer.banner);
		}
		
		Navigator.openUrl(v.getContext(), outer.banner.getWebLink());
	}
}
