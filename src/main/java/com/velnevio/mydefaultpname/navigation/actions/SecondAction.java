/*
 * Stateless action that opens the event info screen through Navigator; EventGuideItem shares one
 * static instance of it.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SecondAction implements NavigationAction {
    SecondAction() {}

    @Override
    public final void perform(Activity activity) {
        Navigator.openEventInfo(activity);
    }
}
