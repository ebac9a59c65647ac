/*
 * Decorates another TextView binder: bind passes straight through, while bound first applies one
 * fixed text color and then runs the wrapped binder's bound step.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public final class ColoredTextBinder<T> implements ViewBinder<T, TextView> {

    private final ViewBinder<T, TextView> binder;
    private final int textColor;

    public ColoredTextBinder(final ViewBinder<T, TextView> binder, final int textColor) {
        this.binder = binder;
        this.textColor = textColor;
    }

    @Override
    public void bind(final T item, final TextView view, final int position) {
        binder.bind(item, view, position);
    }

    @Override
    public void bound(final TextView view) {
        // Set before delegating, so any color the wrapped bound step sets wins.
        view.setTextColor(textColor);
        binder.bound(view);
    }

}
