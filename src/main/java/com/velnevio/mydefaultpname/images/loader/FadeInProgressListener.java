/*
 * Extends the progress-bar listener so that, after the parent has made the completed view visible,
 * the view also fades in over 500 milliseconds.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class FadeInProgressListener extends ProgressBarImageListener {

	public FadeInProgressListener() {}
	public FadeInProgressListener(ProgressBar progressBar) {
		super(progressBar);
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap img) {
		super.onLoadingComplete(s, view, img);
		FadeInBitmapDisplayer.animate(view, 500);
	}
	
}
