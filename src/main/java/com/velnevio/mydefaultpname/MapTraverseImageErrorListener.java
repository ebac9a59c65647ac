/*
 * Listens for the map image load and retries after memory failures. While the image loads, the map
 * is hidden and the progress bar shown. On success, the map becomes zoomable and visible. On an
 * out-of-memory failure, the map reloads using the activity's load listener and thumbnail options.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class MapTraverseImageErrorListener implements ImageLoadingListener
{
	final MapTraverseActivity	activity;
	
	MapTraverseImageErrorListener(MapTraverseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onLoadingCancelled(String imageUri, View view)
	{
	}
	
	@Override
	public final void onLoadingFailed(String url, View v, FailReason failReason)
	{
		// Retry loading the map image when it ran out of memory.
		if (failReason.getType() != null && failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) activity.loadMapImage((ImageView) v, url, activity.loadListener, activity.thumbOptions);
		else activity.progressBar.setVisibility(View.GONE);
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
		// Attach a PhotoViewAttacher to the ImageView, which intercepts clicks and allows zooming.
		view.setTag(new PhotoViewAttacher((ImageView) view));
		activity.mapImage.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
        // Invalidate requests a redraw of the map now that it is visible.
        activity.mapImage.invalidate();
	}
	
}
