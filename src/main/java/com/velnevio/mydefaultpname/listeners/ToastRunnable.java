/*
 * Shows a long toast on the current activity for a StringHolder event, parsing its value as HTML
 * so that markup in the text is formatted; AppEventListener posts it to the UI thread.
 */
package com.velnevio.mydefaultpname.listeners;

import android.text.Html;
import android.widget.Toast;

import com.velnevio.mydefaultpname.bus.StringHolder;

final class ToastRunnable implements Runnable {
    final AppEventListener owner;
    final StringHolder event;

    ToastRunnable(AppEventListener owner, StringHolder message) {
        this.owner = owner;
        this.event = message;
    }

    @Override
    public void run() {
        // currentActivity is null once the activity that onEvent checked is destroyed.
        if (owner.currentActivity == null) {
            return;
        }
        Toast.makeText(owner.currentActivity, Html.fromHtml(event.getValue()),
                Toast.LENGTH_LONG).show();
    }
}
