/*
 * Implements ViewBinder with empty bind and bound methods, for view slots that need no setup and
 * no data.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public final class NoOpViewBinder<T, V extends View> implements ViewBinder<T, V> {

    @Override
    public void bind(T data, V viewHolder, int position) {
        // Nothing
    }

    @Override
    public void bound(V viewHolder) {
        // Noop
    }
}
