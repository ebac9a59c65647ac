package com.velnevio.mydefaultpname.listeners;

import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.popups.PopupActivity;

/**
 * Opens PopupActivity with the error message on top of the current activity.
 */
final class PopupStartRunnable implements Runnable {
    final AppEventListener owner;
    final ErrorEvent event;

    PopupStartRunnable(AppEventListener owner, ErrorEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // currentActivity is read when the runnable runs, not when it was posted, so it may differ
        // from the one checked in onEvent, or be null once that activity is destroyed.
        if (owner.currentActivity == null) {
            return;
        }
        owner.currentActivity.startActivity(PopupActivity.createIntent(
                owner.currentActivity, event.getMessage()));
    }
}
