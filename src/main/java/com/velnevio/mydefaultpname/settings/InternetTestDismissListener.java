package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

/**
 * The OK button of the internet test result: closes the dialog.
 */
final class InternetTestDismissListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    InternetTestDismissListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only closes the dialog; the test result is not acted on and which is not read.
        dialog.dismiss();
    }
}
