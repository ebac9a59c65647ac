/*
 * Shows a presentation thumbnail when its URL passes URLUtil.isValidUrl, handing the loading to
 * ImageManager with the configured options. Otherwise the ImageView is hidden.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationThumbnailBinder implements ViewBinder {

    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;

    public PresentationThumbnailBinder(ImageManager imageManager,
            ImageOptions imageOptions) {
        super();
        imageLoader = imageManager;
        this.imageOptions = imageOptions;
    }

    @Override
    public void bound(View view) {
        // nothing to do
    }

    @Override
	public void bind(Object data, View view, int dataIndex) {
    	PresentationData presentationData = (PresentationData) data;
    	ImageView thumbnail = (ImageView) view;
    	
    	// URLUtil.isValidUrl returns false for null or empty strings, so a missing thumbnail URL
    	// hides the view.
    	if (URLUtil.isValidUrl(presentationData.getThumbnailUrl())) {
    		thumbnail.setVisibility(View.VISIBLE);
    		imageLoader.displayWithOptions(thumbnail, presentationData.getThumbnailUrl(), imageOptions);
    	}
    	else {
    		// displayWithOptions is skipped here, so a reused view may still hold an older image,
    		// but it is not shown while GONE.
    		thumbnail.setVisibility(View.GONE);
    	}
    	
	}

}
