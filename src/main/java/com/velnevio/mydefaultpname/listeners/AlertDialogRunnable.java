/*
 * Builds and shows an OK dialog for a StringPair event, using the first string as the title and
 * the second as the message; AppEventListener posts it to the UI thread, and its button only
 * dismisses.
 */
package com.velnevio.mydefaultpname.listeners;

import android.app.AlertDialog;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bus.StringPair;

final class AlertDialogRunnable implements Runnable {
    final AppEventListener owner;
    final StringPair event;

    AlertDialogRunnable(AppEventListener owner, StringPair stringPair) {
        this.owner = owner;
        this.event = stringPair;
    }

    @Override
    public void run() {
        // currentActivity is null once the activity that onEvent checked is destroyed.
        if (owner.currentActivity == null) {
            return;
        }
        String title = event.getFirst();
        String message = event.getSecond();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.currentActivity);

        // Null parts are skipped, so a pair with both values null gives a dialog with only the OK
        // button.
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        if (message != null) {
            alertDialogBuilder.setMessage(message);
        }

        alertDialogBuilder.setPositiveButton(owner.currentActivity.getString(R.string.button_ok),
                new DismissDialogListener(owner));

        alertDialogBuilder.show();
    }
}
