/*
 * Handles clicks on banners whose web link is not external: records a tap only for banners with a
 * positive id, then opens the web link through Navigator.
 */
package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class InternalLinkListener implements View.OnClickListener {
	
	final LinkedBannerView outer;
	
	InternalLinkListener(final LinkedBannerView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(final View v) {
		if (outer.banner.getId() > 0) {
			outer.tracker.trackTapped(outer.banner);
		}
		
		Navigator.openLink(v.getContext(), outer.banner.getWebLink());
	}
}
