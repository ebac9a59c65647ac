/*
 * Opens the activity's photo options dialog with its flag set to false on every click of the view.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

final class FeedNewFeedReloadClickListener implements View.OnClickListener {

    final FeedNewFeedActivity activity;

    FeedNewFeedReloadClickListener(FeedNewFeedActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPhotoOptionsDialog(false);
    }

}
