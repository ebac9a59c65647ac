/*
 * Image-loading listener that reacts only to a finished load, passing the bitmap on to
 * ImageBlurrer; the start, failure and cancel callbacks do nothing.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.image.blur.ImageBlurrer;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Used to load an image into an ImageView and blur it
 * using {@link ImageBlurrer}.
 * 
 *
 */
public final class BitmapImageListener implements ImageLoadingListener {
	
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		// The cast assumes the loader was given an ImageView; any other view type throws
		// ClassCastException.
		ImageView imageView = (ImageView) view;
		// The view's current bitmap is cleared before the loaded one is handed to ImageBlurrer,
		// with the same view as the target.
		imageView.setImageBitmap(null);
		

		ImageBlurrer.create(view.getContext()).blurInto(loadedImage,
				imageView);
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
