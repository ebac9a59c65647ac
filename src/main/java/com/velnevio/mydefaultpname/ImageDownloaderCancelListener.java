/*
 * When the progress dialog is cancelled, hides it and, if a download task exists, cancels it by
 * passing true.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class ImageDownloaderCancelListener implements DialogInterface.OnCancelListener
{
	final ImageDownloaderActivity	activity;
	
	ImageDownloaderCancelListener(ImageDownloaderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		activity.hideProgressDialog();
		if (activity.downloadTask != null) activity.downloadTask.cancel(true);
	}
	
}
