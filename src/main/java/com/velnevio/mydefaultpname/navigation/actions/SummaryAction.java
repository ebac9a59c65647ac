/*
 * Navigation action that opens a summary launcher web page for the account held by its
 * SummaryItem.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SummaryAction implements NavigationAction {
    final SummaryItem owner;

    SummaryAction(SummaryItem summaryItem) {
        owner = summaryItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Fills the query string, in order, with the account key, event ID and client ID from the
        // owner's AccountDetails, then hands the URL to Navigator.openUrl.
        Navigator.openUrl(activity, String.format("https://www.app-vendor.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", new Object[]{this.owner.accountDetails.getAccountKey(), this.owner.accountDetails.getAccountEventID(), this.owner.accountDetails.getAccountClientID()}));
    }
}
