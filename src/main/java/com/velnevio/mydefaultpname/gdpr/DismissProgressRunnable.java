/*
 * After a failed download, closes the progress dialog on the UI thread and moves past the consent
 * screen.
 */
package com.velnevio.mydefaultpname.gdpr;

final class DismissProgressRunnable implements Runnable {

    final GdprActivity activity;

    DismissProgressRunnable(GdprActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dismissProgress();
        activity.goToNextScreen(true);
    }

}
