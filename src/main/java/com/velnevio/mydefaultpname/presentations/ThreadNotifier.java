package com.velnevio.mydefaultpname.presentations;

import android.widget.Toast;

/**
 * Tells the user, on the UI thread, that the date list may be incomplete because event information
 * is still downloading.
 */
final class ThreadNotifier implements Runnable {
    final PresentationBrowseByDateActivity activity;

    ThreadNotifier(PresentationBrowseByDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Toasts need a Looper thread, so run() has to execute on the UI thread.
        Toast.makeText(activity, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
    }
}
