package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class ThumbnailsAction implements NavigationAction {
    final EducationItem owner;

    ThumbnailsAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        // Opens the thumbnail search screen. The owner is stored but not read.
        Navigator.openThumbnailSearch(activity);
    }
}
