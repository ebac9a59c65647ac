/*
 * Menu action for EducationItem's always-added speaker search entry; performing it calls
 * Navigator.openPresenterSearchWithFilters with a null filter argument on the given activity.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SpeakerSearchAction implements NavigationAction {
    final EducationItem owner;
    
    SpeakerSearchAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.openPresenterSearchWithFilters(activity, null);
    }
}
