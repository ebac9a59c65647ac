/*
 * Starts IosToastActivity on the current activity to show an InsufficientAccessEvent, passing its
 * message, duration, background colour and text colour; AppEventListener posts it to the UI
 * thread.
 */
package com.velnevio.mydefaultpname.listeners;

import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;
import com.velnevio.mydefaultpname.popups.IosToastActivity;

final class IosToastRunnable implements Runnable {
    final AppEventListener owner;
    final InsufficientAccessEvent event;

    IosToastRunnable(AppEventListener owner, InsufficientAccessEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // currentActivity is null once the activity that onEvent checked is destroyed.
        if (owner.currentActivity == null) {
            return;
        }
        // The activity read at run time is both the launcher and the intent's context.
        owner.currentActivity.startActivity(IosToastActivity.createIntent(
                owner.currentActivity, event.getMessage(), event.getDuration(),
                event.getBackgroundColor(), event.getTextColor()));
    }
}
