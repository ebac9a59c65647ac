/*
 * Shows a meeting row's image through the shared image manager with the display options given at
 * construction, and hides the view when the item has no usable image URL.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class MeetingImageBinder implements ViewBinder {
	
	private final ImageManager imageLoader;
	private final ImageOptions imageDisplayOptions;
	
	public MeetingImageBinder(ImageManager imageLoader, ImageOptions imageDisplayOptions) {
		this.imageLoader	= imageLoader;
		this.imageDisplayOptions = imageDisplayOptions;
	}

	@Override
	public void bind(Object data, View view, int index) {
		MeetingListItem model	= (MeetingListItem) data;
		ImageView icon		= (ImageView) view;
		
		// URLUtil.isValidUrl rejects null, empty and malformed strings, and then the view goes
		// GONE instead of showing an earlier image.
		if(URLUtil.isValidUrl(model.getImageUrl())) {
			icon.setVisibility(View.VISIBLE);
			imageLoader.displayWithOptions(icon, model.getImageUrl(), imageDisplayOptions);
		} else {
			icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		// do nothing
	}
}
