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
	public void onLoadingStarted$4f77f073(View view) {
		
	}

	@Override
	public void a(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		ImageView imageView = (ImageView) view;
		
		// Tints the image with the given colour using the default colour filter mode. The view
		// must be an ImageView.
		imageView.setColorFilter(tintColor);
	}

	@Override
	public void a(String imageUri) {
		
	}

	
}
