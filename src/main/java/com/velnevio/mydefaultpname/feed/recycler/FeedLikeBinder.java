/*
 * Draws the like button of a feed row. bound applies the theme's secondary image tint. bind tags
 * the ImageView with the item, attaches the click listener and recolors the drawable by like
 * state.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;

final class FeedLikeBinder implements ViewBinder {
    private final ColorTheme tintProvider;
    private final View.OnClickListener clickListener;

    @Override
    public void bound(View view) {
        ImageView imageView = (ImageView) view;
        tintProvider.setSecondaryImageTint(imageView);
    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        ImageView imageView = (ImageView) view;

        imageView.setTag(feedData);
        imageView.setOnClickListener(clickListener);

        // Liked items get the red color resource and unliked ones get the theme's background
        // color. Both branches overwrite whatever tint a recycled view carried.
        if (feedData.isLiked()) {
            ImageTintHelper.tintDrawable(imageView, ContextCompat.getColor(imageView.getContext(), R.color.red));
        } else {
            ImageTintHelper.tintDrawable(imageView, tintProvider.getBackgroundColor());
        }
    }

    public FeedLikeBinder(View.OnClickListener clickListener, ColorTheme tintProvider) {
        this.clickListener = clickListener;
        this.tintProvider = tintProvider;
    }
}
