package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image loading listener that sets a fixed alpha on a loaded image.
 * 
 *
 */
public final class FadeOnLoadListener implements ImageLoadingListener {
	

	/**
	 * Stored but not used. The loaded view always gets alpha 0.7 whatever value is passed in.
	 */
	private int alphaValue;
	
	/**
	 * Create a new listener to put a certain alpha
	 * value on an image after loading.
	 * 
	 */
	public FadeOnLoadListener(int alphaValue) {
		this.alphaValue = alphaValue;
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
		// This is a fixed alpha on the view, not an animated fade.
		view.setAlpha(.7f);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}


}
