/*
 * Runs on the UI thread after a successful download: it closes the progress dialog, reloads the
 * stored form into the activity and fills its views.
 */
package com.velnevio.mydefaultpname.gdpr;

final class RefreshGdprRunnable implements Runnable {

    final GdprActivity activity;

    RefreshGdprRunnable(GdprActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dismissProgress();
        activity.gdprData = activity.loadGdprData();
        activity.populateViews(activity.gdprData);
    }

}
