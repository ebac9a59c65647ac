/*
 * Opens the activity's photo options dialog with its flag set to false each time the view is
 * clicked.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedRefreshClickListener implements View.OnClickListener {

    final FeedNewFeedActivity activity;

    FeedNewFeedRefreshClickListener(FeedNewFeedActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPhotoOptionsDialog(false);
    }

}
