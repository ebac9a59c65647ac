/*
 * Image-loading callback for the profile photo that acts only on failure. It then falls back to
 * the activity's default photo. Start, cancel and completion need no action here.
 */
package com.velnevio.mydefaultpname.attendees;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PhotoLoadListener implements ImageLoadingListener {
	final AttendeeProfileActivity activity;

	PhotoLoadListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View imageView) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(final String imageUri,
			final View viewFailed, FailReason failReason) {

		// The failure reason is not checked, so a failure of any kind shows the default photo.
		activity.showDefaultPhoto();
	}

	@Override
	public void onLoadingComplete(final String imageUri,
			final View loadedView, final Bitmap loadedBitmap) {

	}
}
