/*
 * Wraps the Universal Image Loader DisplayImageOptions used when showing or loading an image. Each
 * Builder setter forwards to a DisplayImageOptions.Builder, mostly with fixed values, and build()
 * turns it into the wrapped options.
 */
package com.velnevio.mydefaultpname.images;

import android.os.Handler;

import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Specifies how the system should handle display options for
 * an image.
 * 
 *
 */
public final class ImageOptions {
	
	DisplayImageOptions displayOptions = null;
	
	private ImageOptions(Builder builder) {
		// The field is filled here at construction, so the fallback in getDisplayOptions applies
		// only if the package-visible field is later set to null.
		displayOptions = builder.optionsBuilder.build();
	}
	
	public DisplayImageOptions getDisplayOptions() {
		if (displayOptions == null) {
			// With no options, the loader's simple default options are returned instead of null.
			return DisplayImageOptions.createSimple();
		}
		
		return displayOptions;
	}
	
	
	/**
	 * Builder that creates new ImageOptions object that specifies
	 * how an image's display will be handled.
	 * 
	 *
	 */
	public static final class Builder {

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

		public Builder() {

		}

		public Builder setCacheInMemory(boolean cacheInMemory) {
			optionsBuilder.cacheInMemory(cacheInMemory);
			return this;
		}

		public Builder setCacheOnDisk(boolean cacheOnDisk) {
			optionsBuilder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		public Builder setResetViewBeforeLoading() {
			optionsBuilder.resetViewBeforeLoading(true);
			return this;
		}

		public Builder setConsiderExifParams() {
			optionsBuilder.considerExifParams(true);
			return this;
		}

		public Builder setShowImageOnLoading() {
			// While the load runs, the view shows the platform's transparent color resource.
			optionsBuilder.showImageOnLoading(android.R.color.transparent);
			return this;
		}

		public Builder setDelayBeforeLoading() {
			// Each load waits a fixed 100 ms before it starts.
			optionsBuilder.delayBeforeLoading(100);
			return this;
		}

		public Builder setHandler(Handler handler) {
			optionsBuilder.handler(handler);
			return this;
		}

		public Builder setScaleType(ImageScaleType type) {
			optionsBuilder.imageScaleType(type);
			return this;
		}
		
		public Builder setRoundedCorners() {
			// The corner radius is 12 dp, converted to pixels for the current device.
			optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(DeviceUtils.dpToPx(12.0F)));
			return this;
		}

		public ImageOptions build() {
			return new ImageOptions(this);
		}

	}
}
