/*
 * Reacts to a poster image download by dismissing the progress dialog. It then either opens the
 * poster through Navigator.showPosterImage or shows a download error popup. These steps only run
 * when a dialog was supplied, so with a null dialog the callbacks are silent apart from cache
 * cleanup on failure.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class PosterLoadListener implements ImageLoadingListener {
	final ProgressDialog dialog;
	final Context context;
	final PosterData posterData;

	PosterLoadListener(ProgressDialog dialog, Context context, PosterData poster) {
		this.dialog = dialog;
		this.context = context;
		this.posterData = poster;
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
		// Deletes whatever file the cache holds for the failed URI before the error is reported.
		File ref = ImageCache.getCachedFile(imageUri);
		if (ref != null) {
			ref.delete();
		}

		if (this.dialog != null) {
			this.dialog.dismiss();
			DeviceUtils.startPopup(context, null, context.getResources().getString(R.string.downloading_error));
		}
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (this.dialog != null) {
			this.dialog.dismiss();
			Navigator.showPosterImage(this.context, this.posterData);
		}
	}

	@Override
	public final void onLoadingCancelled(String uri, View view) {		
		if (this.dialog == null) {
			return;
		}
		this.dialog.dismiss();
		
		// A cancelled load still opens the poster when a cached file exists for the URI. Only when
		// there is none is it reported as a download error.
		File ref = ImageCache.getCachedFile(uri);
		if (ref != null) {
			Navigator.showPosterImage(this.context, this.posterData);
		} else {
			DeviceUtils.startPopup(this.context, null, this.context.getResources().getString(R.string.downloading_error));
		}
	}

}
