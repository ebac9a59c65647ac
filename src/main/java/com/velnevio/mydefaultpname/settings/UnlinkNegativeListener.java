package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

/**
 * The "No" button of the unlink dialog: keeps the account and closes the dialog.
 */
final class UnlinkNegativeListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    UnlinkNegativeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only dismisses; nothing is changed and the button index which is not read.
        dialog.dismiss();
    }
}
