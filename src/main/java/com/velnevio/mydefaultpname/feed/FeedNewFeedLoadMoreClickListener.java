/*
 * Opens the activity's photo options dialog with its flag set to true on each click, whereas the
 * refresh and reload listeners pass false.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedLoadMoreClickListener implements View.OnClickListener {

    final FeedNewFeedActivity activity;

    FeedNewFeedLoadMoreClickListener(FeedNewFeedActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPhotoOptionsDialog(true);
    }

}
