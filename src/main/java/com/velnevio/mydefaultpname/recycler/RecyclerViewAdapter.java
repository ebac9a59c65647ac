/*
 * Shows a list of items in a RecyclerView, taking the row layout, items, click listener and
 * per-view binders from a RecyclerAdapterBuilder. Each row is inflated in onCreateViewHolder,
 * where every binder's bound() prepares its view once. onBindViewHolder then calls each binder's
 * bind() with the item at that position. ViewHolder looks up the row's views by fixed ids and, on
 * a click, records the position in the adapter before passing the click to the builder's listener.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.accesscba.R;

import java.util.List;

/**
 * Simple RecyclerView adapter that supports view binding, and a simple {@link AdapterView.OnItemClickListener}.
 * Every row is inflated from one layout; each binder from the {@link RecyclerAdapterBuilder} is
 * given its view of the row, or null when the layout has no such view.
 */
public final class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final int layoutResId;

    private final List<T> items;
    /**
     * Called from ViewHolder.onClick without a null check, so the builder must supply a listener.
     */
    final AdapterView.OnItemClickListener itemClickListener;

    private final ViewBinder<T, ? super TextView> textBinder;
    private final ViewBinder<T, ? super TextView> subtextBinder;
    private final ViewBinder<T, ? super TextView> titleBinder;
    private final ViewBinder<T, ? super TextView> captionBinder;
    private final ViewBinder<T, ? super ImageView> iconBinder;
    private final ViewBinder<T, ? super ImageView> imageBinder;
    private final ViewBinder<T, ? super ImageView> thumbnailBinder;
    /**
     * Every binder is called with no null check in both onCreateViewHolder and onBindViewHolder,
     * so the builder must provide one for each of the eight slots.
     */
    private final ViewBinder<T, ? super Switch> switchBinder;

    /**
     * Position of the row last clicked; 0 until a row is clicked.
     */
    private int currentPosition = 0;

    RecyclerViewAdapter(final Context context, final RecyclerAdapterBuilder<T> builder) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is held by reference, not copied, so changes to the builder's list show up here
        // once RecyclerView is notified.
        items = builder.items;
        layoutResId = builder.layoutResId;
        itemClickListener = builder.itemClickListener;
        textBinder = builder.textBinder;
        subtextBinder = builder.subtextBinder;
        titleBinder = builder.titleBinder;
        captionBinder = builder.captionBinder;
        iconBinder = builder.iconBinder;
        imageBinder = builder.imageBinder;
        thumbnailBinder = builder.thumbnailBinder;
        switchBinder = builder.switchBinder;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks onBindViewHolder for a
        // position that items.get would fail on.
        return items == null ? 0 : items.size();
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout root's layout params are resolved.
        final View view = inflater.inflate(layoutResId, parent, false);
        final ViewHolder holder = new ViewHolder(view, this);
        // Each binder's bound() sets up its view once here; bind() fills in the data per row.
        textBinder.bound(holder.title);
        subtextBinder.bound(holder.subhead);
        titleBinder.bound(holder.filesize);
        captionBinder.bound(holder.extra);
        iconBinder.bound(holder.icon);
        imageBinder.bound(holder.image);
        // The image and thumbnail binders share one ImageView; thumbnail runs second, so where
        // both set the same property its value wins.
        thumbnailBinder.bound(holder.image);
        switchBinder.bound(holder.compoundButton);
        return holder;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        final T data = items.get(position);
        textBinder.bind(data, holder.title, position);
        subtextBinder.bind(data, holder.subhead, position);
        titleBinder.bind(data, holder.filesize, position);
        captionBinder.bind(data, holder.extra, position);
        iconBinder.bind(data, holder.icon, position);
        imageBinder.bind(data, holder.image, position);
        thumbnailBinder.bind(data, holder.image, position);
        switchBinder.bind(data, holder.compoundButton, position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final TextView subhead;
        final TextView filesize;
        final TextView extra;
        final ImageView icon;
        final ImageView image;
        final Switch compoundButton;

        private final RecyclerViewAdapter<?> adapter;

        ViewHolder(final View view, final RecyclerViewAdapter<?> adapter) {
            super(view);
            this.adapter = adapter;
            // findViewById returns null when the row layout lacks that id, and that null is what
            // the matching binder receives.
            title = (TextView) view.findViewById(R.id.row_title_tv);
            subhead = (TextView) view.findViewById(R.id.row_subhead_tv);
            filesize = (TextView) view.findViewById(R.id.row_filesize_tv);
            extra = (TextView) view.findViewById(R.id.row_extra_tv);
            icon = (ImageView) view.findViewById(R.id.row_icon_iv);
            image = (ImageView) view.findViewById(R.id.row_image_iv);
            compoundButton = (Switch) view.findViewById(R.id.row_switch);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's position is
            // pending, for example during a removal, so currentPosition can become -1.
            adapter.currentPosition = getAdapterPosition();
            // The AdapterView argument is always null, so listeners must not use it; the id is
            // RecyclerView.NO_ID unless stable ids are enabled.
            adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
        }
    }

}
