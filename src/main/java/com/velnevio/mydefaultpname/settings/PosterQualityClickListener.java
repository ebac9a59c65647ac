/*
 * Saves the poster quality picked from a list dialog: the chosen index selects a quality code,
 * which is written to the account details, stored, and set on the application before the dialog
 * closes.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQualityClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    PosterQualityClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        AccountDetails details = activity.getAccountDetails();
        // Index 0, 1 or 2 maps to "0800", "2400" or "3200"; any other index leaves the quality
        // unchanged, though the details are still stored.
        if (which == 0) {
            details.setPosterQuality("0800");
        } else if (which == 1) {
            details.setPosterQuality("2400");
        } else if (which == 2) {
            details.setPosterQuality("3200");
        }
        activity.accountStore.update(details);
        EventScribeApplication.setAccountDetails(details);
        dialog.dismiss();
    }
}
