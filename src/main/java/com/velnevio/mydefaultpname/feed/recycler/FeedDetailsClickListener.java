/*
 * Opens FeedDetailsActivity for the feed item stored as the clicked view's tag, starting it from
 * the view's own context. The tag must be a FeedData.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;

public final class FeedDetailsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

        FeedData feedData = (FeedData) view.getTag();

        view.getContext().startActivity(FeedDetailsActivity.createIntent(
                view.getContext(), feedData
        ));
    }
}
