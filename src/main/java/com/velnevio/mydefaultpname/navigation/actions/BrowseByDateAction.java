/*
 * Navigation action for PosterBrowseItem's date/time entry; performing it asks Navigator to open
 * the options menu with code 21, passed as is, and no extra argument.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseByDateAction implements NavigationAction {
    final PosterBrowseItem owner;

    BrowseByDateAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openMenuWithOptions(activity, 21, null);
    }
}
