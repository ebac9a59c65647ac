/*
 * On click, issues a ScannerIdRequest for the activity and its current channel name; the clicked
 * view itself is not used.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.permissions.ScannerIdRequest;

final class FeedShareClickListener implements View.OnClickListener {

    final FeedSearchActivity activity;

    FeedShareClickListener(FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ScannerIdRequest(activity, activity.channelName).request();
    }
}
