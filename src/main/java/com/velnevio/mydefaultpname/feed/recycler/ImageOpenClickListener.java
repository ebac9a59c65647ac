/*
 * Opens the full image screen for a feed item: the clicked view's tag must hold the FeedData, and
 * the activity kept by the builder starts FeedImageActivity with it.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;

final class ImageOpenClickListener implements View.OnClickListener {
    final FeedRecyclerBuilder builder;

    ImageOpenClickListener(final FeedRecyclerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(final View view) {
        FeedData mFeedData = (FeedData) view.getTag();
        builder.activity.startActivity(FeedImageActivity.createIntent(builder.activity, mFeedData));
    }
}
