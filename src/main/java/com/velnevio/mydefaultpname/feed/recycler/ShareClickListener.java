/*
 * Shares the feed item held in the clicked view's tag through Navigator, bundled with the event
 * name and website from the conference config that the builder holds.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedShareable;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class ShareClickListener implements View.OnClickListener {
    final FeedRecyclerBuilder builder;

    ShareClickListener(FeedRecyclerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        FeedData feedData = (FeedData) view.getTag();
        Navigator.openShareable(builder.activity,
                new FeedShareable(feedData, builder.shareInfo.getConfigInfo().getEventName(),
                        builder.shareInfo.getConfigInfo().getEventWebsite()));
    }
}
