/*
 * Stateless action that opens the user's schedule through Navigator; PresentationsItem shares one
 * static instance of it.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class ThirdAction implements NavigationAction {
    ThirdAction() {}

    @Override
    public final void perform(Activity activity) {
        Navigator.openMySchedule(activity);
    }
}
