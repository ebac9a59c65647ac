/*
 * Paints a view's background with one fixed color in bound and leaves bind empty, so the color
 * never depends on the item or its position.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class ColorBinder implements ViewBinder {

    private final int backgroundColor;

    public ColorBinder(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void bound(View view) {
        view.setBackgroundColor(backgroundColor);
    }

    @Override
    public void bind(Object item, View view, int pos) {
    }
}
