/*
 * Opens a link with the signed-in user's details appended as query parameters. The base link is
 * the fourth field of a pre-split entry. The event ID, first and last name, email and account key
 * are filled in, while the other named parameters are sent empty.
 */
package com.velnevio.mydefaultpname.home;

import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MagnetUrlClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final String[] parts;

    MagnetUrlClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public final void onClick(View view) {
        if (parts.length >= 4) {
            String formatString;
            // Appends the user's details as query parameters, starting the query if the link has none yet
            if (parts[3].lastIndexOf(63) == -1) {
                // Name, email and key pass through Uri.encode, while the event ID is inserted as
                // it is.
                formatString = parts[3].trim() + String.format("?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=", new Object[]{this.activity.getAppInfo().getEventID(), Uri.encode(this.activity.getAccountDetails().getAccountFirstName()), Uri.encode(this.activity.getAccountDetails().getAccountLastName()), Uri.encode(this.activity.getAccountDetails().getAccountEmail()), Uri.encode(this.activity.getAccountDetails().getAccountKey())});
            } else {
                formatString = parts[3].trim() + String.format("&MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=", new Object[]{this.activity.getAppInfo().getEventID(), Uri.encode(this.activity.getAccountDetails().getAccountFirstName()), Uri.encode(this.activity.getAccountDetails().getAccountLastName()), Uri.encode(this.activity.getAccountDetails().getAccountEmail()), Uri.encode(this.activity.getAccountDetails().getAccountKey())});
            }
            Navigator.openUrl(this.activity, formatString);
        }
    }
}
