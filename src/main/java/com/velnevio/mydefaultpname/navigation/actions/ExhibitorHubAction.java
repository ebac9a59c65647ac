package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the exhibitor hub, as the home screen does when the event has one.
 */
final class ExhibitorHubAction implements NavigationAction {
    final ExhibitorsItem owner;

    ExhibitorHubAction(final ExhibitorsItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        // The owner is not read, so every item opens the same hub screen.
        Navigator.openExhibitorMap(activity);
    }
}
