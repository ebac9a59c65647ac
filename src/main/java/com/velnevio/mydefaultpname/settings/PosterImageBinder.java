/*
 * Shows each settings row's icon in its ImageView by passing the row's drawable resource id to the
 * image manager with the options given at construction.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PosterImageBinder implements ViewBinder {
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;

    public PosterImageBinder(final ImageManager imageLoader, final ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        // Items must be SettingsRowItem and views ImageView, or these casts throw
        // ClassCastException.
        SettingsActivity.SettingsRowItem row = (SettingsActivity.SettingsRowItem) item;
        ImageView imageView = (ImageView) itemView;

        imageLoader.displayWithOptions(imageView, "drawable://" + row.iconRes, imageOptions);
    }

    @Override
    public final void bound(final View view) {

    }
}
