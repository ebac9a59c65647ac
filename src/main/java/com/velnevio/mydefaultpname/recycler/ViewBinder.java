package com.velnevio.mydefaultpname.recycler;

import android.view.View;

/**
 * Binds one piece of an item's data to one view of a row.
 */
public interface ViewBinder<T, V extends View> {

    /**
     * Called each time a row shows an item, with the item, the row's view for this binder and the
     * row's position.
     */
    void bind(T item, V view, int position);

    /**
     * Called once when a row's view is created, before any item is bound to it.
     */
    void bound(V view);

}
