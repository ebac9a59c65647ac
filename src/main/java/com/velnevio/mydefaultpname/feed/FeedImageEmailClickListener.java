/*
 * Forwards taps on the image screen's email view to the activity's emailClicked, with
 * DebouncingOnClickListener dropping a tap that follows right after another.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedImageEmailClickListener extends DebouncingOnClickListener {

    final FeedImageActivity activity;
    final FeedImageActivity_ViewBinding binding;

    FeedImageEmailClickListener(FeedImageActivity_ViewBinding setBinding, FeedImageActivity setActivity) {
        binding = setBinding;
        activity = setActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.emailClicked();
    }

}
