/*
 * A tap on the drawer item calls Navigator.searchPresentationsByKey with key 2 and null for both
 * remaining arguments. The call runs in the activity that hosts the navigation fragment.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentations of the event's own label (label 23): search key 2.
 */
final class PresentationLabelAction implements NavigationAction {
    final EducationItem owner;

    PresentationLabelAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.searchPresentationsByKey(activity, 2, null, null);
    }
}
