/*
 * Listener that hides an optional progress bar when a load starts and makes the target view
 * visible when the load completes; failure and cancellation do nothing.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

public class ProgressBarImageListener implements ImageLoadingListener {

	/**
	 * Stays null with the no-argument constructor, and onLoadingStarted then skips it.
	 */
	ProgressBar pb = null;
	
	public ProgressBarImageListener() {}
	
	public ProgressBarImageListener(ProgressBar peb) {
		super();
		pb = peb;
	}

	/**
	 * Not final, so subclasses such as FadeInProgressListener can add behaviour after calling
	 * super.
	 */
	@Override
	public void onLoadingComplete(String url, View view, Bitmap image) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
	
	@Override
	public final void onLoadingCancelled(String uri, View view) {}
	
}
