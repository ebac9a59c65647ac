/*
 * Reports a failed account update on the settings screen by dismissing the activity's progress
 * dialog and showing a failure message.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.accesscba.R;

final class AccountUpdateFailureRunnable implements Runnable {
    final SettingsActivity activity;

    AccountUpdateFailureRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // check if the progress dialog hasnt' been closed
        if (activity.progressFragment != null && activity.progressFragment.isVisible()) {
            // When the dialog is absent or hidden, the failure message is skipped as well.
            activity.progressFragment.dismiss();
            activity.showMessage(activity.getString(R.string.account_update_failed));
        }
    }
}
