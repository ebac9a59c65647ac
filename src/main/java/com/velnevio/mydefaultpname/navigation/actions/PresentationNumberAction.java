/*
 * Menu action for EducationItem's browse-by-presentation-number entry, added only when
 * showBrowseByPresentationNumber() is true; performing it calls Navigator.searchPresentationsByKey
 * with key 12.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentationNumberAction implements NavigationAction {
    final EducationItem owner;

    PresentationNumberAction(final EducationItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.searchPresentationsByKey(activity, 12, null, null);
    }
}
