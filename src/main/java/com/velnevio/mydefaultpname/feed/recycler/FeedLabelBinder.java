/*
 * Gives a TextView the theme's secondary text color in bound. In bind it tags the view with the
 * feed item and attaches the click listener, so the listener can read the item back from the tag.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ColorTheme;

final class FeedLabelBinder implements ViewBinder {
    private final ColorTheme tintProvider;
    private final View.OnClickListener clickListener;

    @Override
    public void bound(View view) {
        TextView textView = (TextView) view;
        tintProvider.setSecondaryTextColor(textView);
    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        TextView textView = (TextView) view;

        // The tag is reset on every bind, so a recycled view points at its current item rather
        // than the one it showed before.
        textView.setTag(feedData);
        textView.setOnClickListener(clickListener);
    }

    public FeedLabelBinder(View.OnClickListener clickListener, ColorTheme tintProvider) {
        this.clickListener = clickListener;
        this.tintProvider = tintProvider;
    }
}
