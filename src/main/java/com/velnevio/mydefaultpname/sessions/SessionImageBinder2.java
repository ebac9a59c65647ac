/*
 * Binds every session row's image view to the same placeholder drawable, loaded through the image
 * manager with the options given at construction; the item and position are ignored.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.accesscba.R;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionImageBinder2 implements ViewBinder {
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;

    public SessionImageBinder2(final ImageManager imageLoader, final ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public final void bind(final Object item, final View itemView, final int position) {
        ImageView imageView = (ImageView) itemView;
        imageLoader.displayWithOptions(imageView, "drawable://" + R.drawable.session_placeholder, imageOptions);
    }

    @Override
    public final void bound(final View view) {
    }
}
