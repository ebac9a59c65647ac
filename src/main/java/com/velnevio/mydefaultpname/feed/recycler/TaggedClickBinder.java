package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * ViewBinder that binds the item as the tag for the view and sets an OnClickListener
 * before delegating to another binder
 * @param <T> item type for tag
 * @param <V> view type
 */
public final class TaggedClickBinder<T, V extends View> implements ViewBinder<T, V> {

    private final View.OnClickListener clickListener;
    private final ViewBinder<T, V> delegateBinder;

    public TaggedClickBinder(View.OnClickListener clickListener, ViewBinder<T, V> delegateBinder) {
        this.clickListener = clickListener;
        this.delegateBinder = delegateBinder;
    }

    @Override
    public final void bound(V view) {
        delegateBinder.bound(view);
    }

    @Override
    public final void bind(T item, V view, int position) {
        view.setTag(item);
        view.setOnClickListener(clickListener);
        delegateBinder.bind(item, view, position);
    }
}
