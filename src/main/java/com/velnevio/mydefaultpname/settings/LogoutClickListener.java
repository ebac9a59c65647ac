/*
 * Handles a dialog button press by opening the logout popup activity for the current account's
 * event ID, then dismissing the dialog; which button was pressed is not checked.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.LogoutPopupActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.startActivity(LogoutPopupActivity.createIntent(activity, activity.getAccountDetails().getAppEventID()));
        dialog.dismiss();
    }
}
