/*
 * Binds a presentation row's thumbnail. When the item has no ID, the row shows a fixed placeholder
 * image and is made non-clickable. Items with an ID are made clickable and then passed to the
 * wrapped binder.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.accesscba.R;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionImageBinder implements ViewBinder {

    private final ViewBinder<PresentationData, ImageView> delegate;
    private ImageManager imageLoader;

    public SessionImageBinder(ViewBinder<PresentationData, ImageView> delegate,
                              ImageManager imageLoader) {
        this.delegate = delegate;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void bind(Object item, View view, int position) {
        PresentationData data = (PresentationData) item;
        ImageView imageView = (ImageView) view;
        if (data.getId() == null) {
            imageLoader.display(imageView, "drawable://" + R.drawable.session_placeholder);
            // Tag, listener and clickable are cleared because row views are reused, and a view
            // last bound by the delegate would otherwise keep its tag and click handler.
            imageView.setTag(null);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        } else {
            // Clickable is switched back on because a reused view may have been turned off by the
            // placeholder branch.
            imageView.setClickable(true);
            delegate.bind(data, imageView, position);
        }
    }

    @Override
    public final void bound(View view) {}
}
