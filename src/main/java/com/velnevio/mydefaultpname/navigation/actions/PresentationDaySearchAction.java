/*
 * Menu action for the browse-by-day or super-session entry. It keeps the owning EducationItem and
 * the PresentationSettings it was built with. When performed, it passes an empty Bundle to
 * Navigator.openSessionBrowse, along with owner.config.showSessions() and the settings'
 * tabbed-browse and super-session flags, all read at that moment.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.os.Bundle;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

final class PresentationDaySearchAction implements NavigationAction {
    final EducationItem owner;
    final PresentationSettings settings;

    PresentationDaySearchAction(final EducationItem owner, final PresentationSettings settings) {
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public void perform(Activity activity) {
        Bundle args = new Bundle();
        Navigator.openSessionBrowse(activity, args, owner.config.showSessions(), settings.isTabbedBrowseByDayEnabled(), settings.isSuperSessionsEnabled());
    }
}
