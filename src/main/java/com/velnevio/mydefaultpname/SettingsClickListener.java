/*
 * Sends a click on the bucket list's settings button to the activity's gotoSettings, passing the
 * clicked view along.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

/**
 * The settings button of the bucket list.
 */
final class SettingsClickListener implements View.OnClickListener {

    final BucketListActivity activity;

    SettingsClickListener(BucketListActivity bucketListActivity) {
        activity = bucketListActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.gotoSettings(v);
    }
}
