/*
 * Opens the manage-content screen of the owning bucket list activity whenever the view this
 * listener is attached to is clicked.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListClickListener implements View.OnClickListener {

    final BucketListActivity activity;

    BucketListClickListener(BucketListActivity bucketListActivity) {
        activity = bucketListActivity;
    }

    @Override
    public final void onClick(View v) {
        BucketListActivity.openManageContent(activity);
    }
}
