/*
 * Tracks one image within a batch download, sharing the activity's task counter with the other
 * listeners. When the counter equals this listener's position, the completion toast shows and the
 * activity finishes; otherwise the counter advances. A completed image is displayed, and the
 * progress label is worded for posters when the download option is 2 and for slides otherwise.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageDownloadListener implements ImageLoadingListener
{
	final ImageDownloaderActivity	activity;
	/**
	 * Counter value at which this image counts as the last one; it is compared with taskCounter
	 * before incrementing.
	 */
	final int position;
	
	
	ImageDownloadListener(ImageDownloaderActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view)
	{
		
	}

	@Override
	public final void onLoadingFailed(String uri, View v, FailReason fR)
	{
		// Clears any cached entry for the failed URI before the batch moves on.
		ImageCache.clearCache(uri);
		if (activity.taskCounter.get() == position)
		{
			Toast.makeText(activity, activity.getCompletionMessage(), Toast.LENGTH_LONG).show();
			activity.finish();
		}
		else
		{
			activity.taskCounter.incrementAndGet();
		}
	}

	@Override
	public final void onLoadingStarted(String imageUri, View v)
	{

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// Once the activity is stopped, the callback does nothing, not even advancing the counter.
		if (activity.stopped) return;
		activity.restoreOrientation();
		
		activity.hideProgressDialog();
		activity.imageDisplay.setImageBitmap(loadedImage);
		
		if (activity.taskCounter.get() == position)
		{
			// Notify operator that download is complete.
			Toast.makeText(activity, activity.getCompletionMessage(), Toast.LENGTH_LONG).show();
			activity.finish();
		}
		else if (activity.downloadOption == 2)
		{
			// For example, with position 5 and the counter at 2, the label receives 3 and 5.
			activity.retrievingLabel.setText(activity.getResources().getString(R.string.poster_increment, activity.taskCounter.incrementAndGet(), position));
		}
		else
		{
			activity.retrievingLabel.setText(activity.getResources().getString(R.string.slide_increment, activity.taskCounter.incrementAndGet(), position));
		}
	}
	
}
