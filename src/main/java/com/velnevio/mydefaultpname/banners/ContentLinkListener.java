package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.qrcodes.ScanHandlerFactory;

final class ContentLinkListener implements View.OnClickListener {
	
	final LinkedBannerView outer;
	
	ContentLinkListener(final LinkedBannerView outer) {
		this.outer = outer;
	}	

	/**
	 * The event's conference data is looked up on every tap.
	 */
	@Override
	public final void onClick(final View v) {
		// This header bar can capture both internal and external links.  It is up 
		// to the handler to work that out.
		ScanHandlerFactory.createHandler(outer.banner.getContentLink())
				.handle(v.getContext(), outer.banner.getContentLink(), ConferenceData.forEvent(outer.eventId));
	}
}
