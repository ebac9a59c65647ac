/*
 * Binds a row's icon ImageView to the album image URL of a JanusAppData item. It loads the image
 * through the image manager with the given options and a fade-in listener. When there is no URL,
 * it takes the icon out of the layout.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class JanusAlbumImageBinder implements ViewBinder {

	private final ImageManager          imageLoader;
    private final ImageOptions           imageOptions;
	
	public JanusAlbumImageBinder(ImageManager imageLoader, ImageOptions img) {
		this.imageLoader = imageLoader;
        this.imageOptions = img;
	}

	@Override
	public void bind(Object item, View view, int position) {
		JanusAppData res = (JanusAppData) item;
		ImageView icon = (ImageView)view;
		if (TextChecks.isNotEmptyText(res.getAlbum())) {
			// Both branches set visibility on every bind, so a recycled view that was GONE for an
			// earlier item is shown again. INVISIBLE keeps the icon's space in the row while the
			// load runs.
			icon.setVisibility(View.INVISIBLE);
			imageLoader.displayWithOptionsAndListener(icon, 
					   res.getAlbum(), 
					   imageOptions, 
					   new FadeInProgressListener());
		} else {
			icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View newView) {
		// Don't care about this one 
	}
}
