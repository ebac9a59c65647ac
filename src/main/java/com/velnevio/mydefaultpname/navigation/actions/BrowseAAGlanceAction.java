/*
 * Menu action that EducationItem attaches to its At a Glance entry, added only when showAAGlance()
 * is true; performing it calls Navigator.openGlance on the given activity.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseAAGlanceAction implements NavigationAction {
    final EducationItem owner;

    BrowseAAGlanceAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.openGlance(activity);
    }
}
