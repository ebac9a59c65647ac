package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image loading listener that tints a loaded image with a color filter.
 *
 */
public final class ColorFilterListener implements ImageLoadingListener {

	private int tintColor;
	
	/**
	 * Create a new listener to put a certain tint
	 * color on an image after loading.
	 * 
	 */
	public ColorFilterListener(int tintColor) {
		this.tintColor = tintColor;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		
		// Tints the image with the given colour using the default colour filter mode. The view
		// must be an ImageView.
		imageView.setColorFilter(tintColor);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	
}
