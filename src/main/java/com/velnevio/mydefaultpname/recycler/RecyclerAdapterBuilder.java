/*
 * Collects the settings for a RecyclerViewAdapter: the row list, a layout resource, one binder per
 * row slot and a click listener, each set through a chained setter that returns the builder. Slots
 * never set keep a shared no-op binder, and create hands the whole builder, together with the
 * context, to the new adapter.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RecyclerAdapterBuilder<T> {

    /**
     * One no-op instance serves every slot left unset; its ? super View type lets it stand in for
     * the TextView, ImageView and Switch slots.
     */
    private final ViewBinder<T, ? super View> defaultBinder = new NoOpViewBinder<>();
    /**
     * Null until setItems is called; the list reference is stored as given.
     */
    List<T> items;
    int layoutResId = R.layout.recycler_row;
    ViewBinder<T, ? super TextView> textBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> imageBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> iconBinder = defaultBinder;
    ViewBinder<T, ? super Switch> switchBinder = defaultBinder;
    /**
     * The default listener is built with a reference to this builder during field initialization;
     * setItemClickListener replaces it.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    ViewBinder<T, ? super TextView> subtextBinder = defaultBinder;
    ViewBinder<T, ? super TextView> titleBinder = defaultBinder;
    ViewBinder<T, ? super ImageView> thumbnailBinder = defaultBinder;
    ViewBinder<T, ? super TextView> captionBinder = defaultBinder;

    /**
     * Can be called more than once; each call makes a new adapter over the same builder.
     */
    public final RecyclerViewAdapter<T> create(final Context context) {
        return new RecyclerViewAdapter<T>(context, this);
    }

    public final RecyclerAdapterBuilder<T> setItems(final List<T> items) {
        this.items = items;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setTextBinder(final ViewBinder<T, ? super TextView> textBinder) {
        this.textBinder = textBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setItemClickListener(final AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setLayoutResId(final int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setImageBinder(final ViewBinder<T, ? super ImageView> imageBinder) {
        this.imageBinder = imageBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setIconBinder(final ViewBinder<T, ? super ImageView> iconBinder) {
        this.iconBinder = iconBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setSwitchBinder(final ViewBinder<T, ? super Switch> switchBinder) {
        this.switchBinder = switchBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setSubtextBinder(final ViewBinder<T, ? super TextView> subtextBinder) {
        this.subtextBinder = subtextBinder;
        return this;
    }

    /**
     * Unlike the earlier setters, this one and the two below take an exact TextView or ImageView
     * binder rather than a ? super one; the parameter is stored as titleBinder.
     */
    public final RecyclerAdapterBuilder<T> setTitleBinder(final ViewBinder<T, TextView> subtextBinder) {
        this.titleBinder = subtextBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setThumbnailBinder(final ViewBinder<T, ImageView> imageBinder) {
        this.thumbnailBinder = imageBinder;
        return this;
    }

    public final RecyclerAdapterBuilder<T> setCaptionBinder(final ViewBinder<T, TextView> subtextBinder) {
        this.captionBinder = subtextBinder;
        return this;
    }

}
