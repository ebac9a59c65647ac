/*
 * Menu action for EducationItem's always-added presentation titles entry; performing it calls
 * Navigator.searchPresentationsByKey with key 0 and two null arguments on the given activity.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentationTitlesAction implements NavigationAction {
    final EducationItem owner;

    PresentationTitlesAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.searchPresentationsByKey(activity, 0, null, null);
    }
}
