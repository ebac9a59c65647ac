/*
 * Navigation action that opens the support page for one event by formatting its SupportItem's
 * eventId into the EventID query parameter and passing the URL to Navigator.openLink.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SupportAction implements NavigationAction {
    final SupportItem owner;

    SupportAction(SupportItem supportItem) {
        owner = supportItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openLink(activity, String.format("https://www.vendor.example/support/index.asp?EventID=%s", new Object[]{this.owner.eventId}));
    }
}
