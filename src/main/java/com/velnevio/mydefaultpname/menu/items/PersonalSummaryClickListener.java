/*
 * Opens a web page instead of an in-app screen. The page address is built from the account's key,
 * event ID and client ID.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PersonalSummaryClickListener
        implements View.OnClickListener {
    final PersonalSummaryMenuItem menuItem;

    PersonalSummaryClickListener(
            PersonalSummaryMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // The %s slots are filled in order with account key, event ID, then client ID, each
        // inserted in its string form.
        String builtUrl = String
                .format("https://www.notes-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
                        menuItem.account.getAccountKey(),
                        menuItem.account.getAccountEventID(),
                        menuItem.account.getAccountClientID());
        Navigator.openUrl(view.getContext(), builtUrl);
    }
}
