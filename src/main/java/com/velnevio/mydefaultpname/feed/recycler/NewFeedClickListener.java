/*
 * On click, opens FeedNewFeedActivity for the activity's current channel name, with null as the
 * third argument; the clicked view is not used.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

final class NewFeedClickListener implements View.OnClickListener {

    final FeedSearchActivity activity;

    NewFeedClickListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(FeedNewFeedActivity.createIntent(
                    activity, activity.channelName, null
                ));
    }
}
