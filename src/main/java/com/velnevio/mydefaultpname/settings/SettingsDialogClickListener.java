package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The chosen list index is passed straight through as the calendar option.
        SettingsActivity.onCalendarOptionChosen(activity, which);

        dialogInterface.dismiss();
    }
}
