package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class TrackSearchAction implements NavigationAction {
    final EducationItem owner;

    TrackSearchAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        // Same call as CourseSearchAction with key 9. The owner is not read.
        Navigator.openMenuWithOptions(activity, 9, null);
    }
}
