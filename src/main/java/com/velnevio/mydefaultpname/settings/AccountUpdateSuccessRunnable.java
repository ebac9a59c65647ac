/*
 * Reports a successful account update: if the progress dialog is still showing, it is dismissed
 * and a titled confirmation message is shown.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.accesscba.R;

final class AccountUpdateSuccessRunnable implements Runnable {
    final SettingsActivity activity;

    AccountUpdateSuccessRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // check if the progress dialog hasnt' been closed
        if (activity.progressFragment != null && activity.progressFragment.isVisible()) {
            activity.progressFragment.dismiss();
            // Uses the two-argument showMessage, passing a title string and then a body string.
            activity.showMessage(activity.getString(R.string.account_management), activity.getString(R.string.account_has_been_updated));
        }
    }
}
