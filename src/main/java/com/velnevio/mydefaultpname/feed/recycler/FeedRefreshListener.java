/*
 * On a swipe refresh, starts FeedDownloadService for the activity's event id, channel name and
 * current date filter. This listener does not stop the refresh indicator itself.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velnevio.mydefaultpname.feed.FeedDownloadService;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FeedSearchActivity activity;

    FeedRefreshListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.startService(FeedDownloadService.createIntent(activity.getApplicationContext(),
                activity.getConferenceData().getEventID(),
                activity.channelName,
                activity.dateFilterValue));
    }
}
