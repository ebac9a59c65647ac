/*
 * Navigation action for PosterBrowseItem's poster-number entry, shown only when the config enables
 * browsing by poster number.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseByPosterNumberAction implements NavigationAction {
    final PosterBrowseItem owner;

    BrowseByPosterNumberAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // The activity is widened to Context for openPosterSearchOption, and option code 2 is
        // passed as is.
        Navigator.openPosterSearchOption((Context) activity, 2);
    }
}
