/*
 * OK-button handler for the access dialog. When the token's third part is valid, it opens the
 * container-load screen through Navigator from the activity tracked when the button is clicked. In
 * both cases it then dismisses the dialog.
 */
package com.velnevio.mydefaultpname.listeners;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.AccountToken;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigateOnDismissListener implements DialogInterface.OnClickListener {
    final AppEventListener owner;
    final AccountToken event;

    NavigateOnDismissListener(AppEventListener owner, AccountToken accountToken) {
        this.owner = owner;
        this.event = accountToken;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (event.hasValidThirdPart()) {
            Navigator.openContainerLoad(owner.currentActivity);
        }
        dialog.dismiss();
    }
}
