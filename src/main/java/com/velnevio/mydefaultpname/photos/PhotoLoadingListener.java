/*
 * Switches a photo pager page from its loading view to the image. On success the image view is
 * made visible and the loading view hidden; on failure only the loading view is hidden. Start and
 * cancel events change nothing.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PhotoLoadingListener implements ImageLoadingListener {

	final PhotoDetailsActivity.PhotoPagerAdapter adapter;
	final LinearLayout loadingView;

	PhotoLoadingListener(PhotoDetailsActivity.PhotoPagerAdapter adapter, LinearLayout loadingView) {
		super();
		this.adapter = adapter;
		this.loadingView = loadingView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// INVISIBLE rather than GONE keeps the loading view's space in the page layout.
		loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		
	}
}
