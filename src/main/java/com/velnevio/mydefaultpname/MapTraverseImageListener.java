/*
 * Listens for the map image load, hiding the map behind a progress bar while it loads and showing
 * it again afterwards. A failure of any kind simply reveals the map view and hides the bar, with
 * no retry.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class MapTraverseImageListener implements ImageLoadingListener
{
	final MapTraverseActivity	activity;
	
	MapTraverseImageListener(MapTraverseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view)
	{
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		activity.mapImage.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingStarted(String imageUri, View v)
	{
		activity.mapImage.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// The attacher is stored as the view's tag, giving the loaded map pinch zoom.
		view.setTag(new PhotoViewAttacher((ImageView) view));
		activity.mapImage.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
	}
	
}
