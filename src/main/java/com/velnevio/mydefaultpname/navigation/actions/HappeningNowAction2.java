/*
 * Menu action for EducationItem's always-added Presentations With Notes entry; performing it calls
 * Navigator.searchPresentationsByKey with key 6 and two null arguments.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class HappeningNowAction2 implements NavigationAction {
    final EducationItem owner;
    
    HappeningNowAction2(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.searchPresentationsByKey(activity, 6, null, null);
    }
}
