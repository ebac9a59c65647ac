/*
 * Binds a picked Banner to an ImageView: records a view, loads the image for the current
 * orientation with disk and memory caching, sets the accessibility label, and installs a click
 * listener. The listener classes in this package read the package-private banner, tracker and
 * eventId fields when clicked.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tiles.TileEventTracker;
import com.velnevio.mydefaultpname.utils.ScreenUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class LinkedBannerView implements BannerView {

	final Banner banner;
	
	private ImageManager imageLoader = null;	
	private ImageOptions displayOptions = new ImageOptions.Builder().setCacheOnDisk(true).setCacheInMemory(true).build();
	String eventId;
	TileEventTracker tracker;
	private ImageLoadingListener imageCallback;
	
	
	public LinkedBannerView(final Banner banner, final ImageManager imageLoader, final TileEventTracker tracker, final String eventId,
		final ImageLoadingListener imageCallback) {
		this.banner = banner;
		this.imageLoader = imageLoader;
		this.tracker = tracker;
		this.eventId = eventId;
		this.imageCallback = imageCallback;
	}

	@Override
	public final void bind(final ImageView imageView) {
		
		// Only banners with a positive id are tracked, the same check InternalLinkListener uses
		// for taps.
		if (this.banner.getId() > 0) {
			this.tracker.trackViewed(banner);
		}
		
		if (ScreenUtils.isLandscape(imageView.getContext())) {			
			
			loadImage(imageView, this.banner.getLandscapeBannerUri());
			
		}  else {			
	
			loadImage(imageView, this.banner.getPortraitBannerUri());			
		}			

		// An empty label leaves the view's existing content description unchanged.
		if (TextChecks.isNotEmptyText(this.banner.getAccessibilityLabel())) {
			imageView.setContentDescription(this.banner.getAccessibilityLabel());
		}	
		
		if (TextChecks.isNotEmptyText(this.banner.getWebLink())) {
			if (this.banner.isExternalLink()) {
				imageView.setOnClickListener(new ExternalLinkListener(this));
			} else {
				imageView.setOnClickListener(new InternalLinkListener(this));
			}
		}
		
		// Installed after the web-link listener, so when both links are set the content link wins,
		// since a view keeps only its last click listener.
		if (TextChecks.isNotEmptyText(this.banner.getContentLink())) {
			imageView.setOnClickListener(new ContentLinkListener(this));
		}
	}

	private void loadImage(final ImageView imageView, final String uri) {
		// The listener variant is used only when a callback was passed to the constructor.
		if (imageCallback != null) {
			imageLoader.displayWithOptionsAndListener(imageView, uri, displayOptions, imageCallback);	
		} else {
			imageLoader.displayWithOptions(imageView, uri, displayOptions);
		}
	}	
}
