/*
 * Image-loading callback for the news screen that, once an image finishes loading, paints the
 * target view's background with the activity's white color resource; the cancel, failure and start
 * callbacks do nothing.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class NewsImageLoadListener implements ImageLoadingListener {

	final NewsSearchActivity activity;
	
	NewsImageLoadListener(final NewsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public final void onLoadingComplete(String imageUri,
			View view, Bitmap loadedImage) {
		// Only the success path touches the view, so a view whose load fails or is cancelled keeps
		// whatever background it already had.
		view.setBackground(new ColorDrawable(activity.getResources()
				.getColor(R.color.white)));
	}

	@Override
	public final void onLoadingStarted(String imageUri, View imageView) {

	}

}
