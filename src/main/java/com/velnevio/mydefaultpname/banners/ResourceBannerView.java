/*
 * Shows a fixed landscape or portrait banner image, chosen from the orientation in the current
 * configuration and cached on disk and in memory. Unlike LinkedBannerView, it records no views or
 * taps, sets no click listener and no accessibility label.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;

/**
 * This banner differs from the other banners. This banner is not tied to
 * any tracking.
 */
public final class ResourceBannerView implements BannerView {

	private ImageManager imageLoader = null;	
	private ImageOptions displayOptions = new ImageOptions.Builder().setCacheOnDisk(true).setCacheInMemory(true).build();
	private final Banner banner;
	
	public ResourceBannerView(final ImageManager imageLoader, final Banner defaultBanner) {		
		this.imageLoader = imageLoader;		
		this.banner = defaultBanner;
	}	
	
	
	@Override
	public final void bind(final ImageView imageView) {
		// Any orientation other than landscape, including an undefined one, gets the portrait
		// image.
		if (imageView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			imageLoader.displayWithOptions(imageView, banner.getLandscapeBannerUri(), displayOptions);
		} else {
			imageLoader.displayWithOptions(imageView, banner.getPortraitBannerUri(), displayOptions);
		}
	}
}
