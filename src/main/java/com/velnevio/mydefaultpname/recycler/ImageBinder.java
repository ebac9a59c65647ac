/*
 * Decorates another ImageView binder: bind passes through unchanged, and bound tints the view via
 * ImageTintHelper with a fixed color, then runs the wrapped binder's bound step.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.ImageTintHelper;

public final class ImageBinder<T> implements ViewBinder<T, ImageView> {

    private final ViewBinder<T, ImageView> binder;
    private final int tintColor;

    public ImageBinder(final ViewBinder<T, ImageView> binder, final int tintColor) {
        this.binder = binder;
        this.tintColor = tintColor;
    }

    @Override
    public void bind(final T item, final ImageView view, final int position) {
        binder.bind(item, view, position);
    }

    @Override
    public void bound(final ImageView view) {
        // Tinting runs first, so the wrapped bound step acts on the already tinted view.
        ImageTintHelper.tintDrawable(view, tintColor);
        binder.bound(view);
    }

}
