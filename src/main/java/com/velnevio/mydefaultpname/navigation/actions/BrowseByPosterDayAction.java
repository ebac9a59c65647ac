/*
 * Navigation action for PosterBrowseItem's poster-day entry; it opens Navigator's options menu
 * with code 12 and no extra argument, so these browse actions differ only by their code.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseByPosterDayAction implements NavigationAction {
    final PosterBrowseItem owner;

    BrowseByPosterDayAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openMenuWithOptions(activity, 12, null);
    }
}
