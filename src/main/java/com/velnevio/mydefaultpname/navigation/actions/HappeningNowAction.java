package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentations happening now: search key 5, as the Happening Now entries of the menu
 * and the home tiles do.
 */
final class HappeningNowAction implements NavigationAction {
    final EducationItem owner;

    HappeningNowAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        // Key 5 must stay the same as in the Happening Now menu entries and home tiles. Both
        // trailing arguments are passed as null.
        Navigator.searchPresentationsByKey(activity, 5, null, null);
    }
}
