package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

/** Adds bottom padding to a view so that the loaded banner image does not cover its content. */
final class BannerPaddingListener
		implements ImageLoadingListener {

	/** The displayer. */
	final StickyBannerDisplayer displayer;
	
	/** The view. */
	final View view;

	/** Instantiates a new banner padding listener.
	 * 
	 * @param displayer the displayer
	 * @param view the view */
	BannerPaddingListener(StickyBannerDisplayer displayer,
			View view) {
		this.displayer = displayer;
		this.view = view;
	}

	@Override
	public void onLoadingComplete(String position, View loadedView, Bitmap bitmap) {
		// Adds the bitmap height to the existing bottom padding, so the content view scrolls clear
		// of the banner; each successful load adds again.
		view.setPadding(0, 0, 0,
				bitmap.getHeight() + view.getPaddingBottom());
	}

	/**
	 * Start, failure and cancellation leave the padding unchanged.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View loadingView) {
		// do nothing
	}

	@Override
	public void onLoadingFailed(String imageUri, View failedView, FailReason failReason) {
		// do nothing
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// do nothing
	}

}
