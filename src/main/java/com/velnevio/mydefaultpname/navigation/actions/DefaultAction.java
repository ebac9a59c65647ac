/*
 * A tap on the drawer item hands the hosting activity to Navigator.openAttendeeProfile, which does
 * the navigation. The action holds no state beyond the DefaultItem it was built with.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the user's own profile (hamburger label 1, as in Settings).
 */
final class DefaultAction implements NavigationAction {
    final DefaultItem owner;

    DefaultAction(DefaultItem defaultItem) {
        owner = defaultItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openAttendeeProfile(activity);
    }
}
