/*
 * A Runnable that reapplies the activity's current filter sequence and then stops the swipe
 * refresh indicator.
 */
package com.velnevio.mydefaultpname.feed.recycler;

final class FeedSearchUpdater implements Runnable {

    final FeedSearchActivity activity;

    FeedSearchUpdater(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFilter(activity.filterSequence);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
