/*
 * Binds a poster row's thumbnail: when the poster has a bitmap, its thumbnail URL is loaded with
 * the given options and a fade-in listener; otherwise the view is removed from the layout.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ThumbnailBinder implements ViewBinder {
    private final String imageBaseUrl;
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;

    @Override
    public final void bind(Object object, View view, int x) {
        PosterData item = (PosterData) object;
        ImageView thumbnailView = (ImageView) view;
        if (item.bmpExists()) {
            // INVISIBLE keeps the thumbnail's space while the image loads, while GONE below frees
            // that space for posters without one.
            thumbnailView.setVisibility(View.INVISIBLE);
            imageLoader.displayWithOptionsAndListener(thumbnailView, item.getThumbnailURL(imageBaseUrl), imageOptions, new FadeInProgressListener());
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bound(View view) {
    }
}
