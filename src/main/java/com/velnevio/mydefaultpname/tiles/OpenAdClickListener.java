package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.adview.AdView;

/**
 * Records a tap on the ad an ad tile shows; ads without a server id are not tracked, as for views.
 */
final class OpenAdClickListener implements View.OnClickListener {
	final AdViewTile tile;
	final AdView ad;

	OpenAdClickListener(AdViewTile tile, AdView ad) {
		this.tile = tile;
		this.ad = ad;
	}

	@Override
	public final void onClick(View v) {
		// Ids of 0 or less belong to ads without a server id, so their taps are not sent.
		if (ad.getId() > 0) {
			tile.tracker.trackTapped(ad);
		}
	}
}
