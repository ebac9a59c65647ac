/*
 * Navigation action for PosterBrowseItem's bookmarked-posters entry, added only when the config
 * shows poster favourites.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterBookmarkAction implements NavigationAction {
    final PosterBrowseItem owner;

    PosterBookmarkAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Option code 5 is passed as is, with the activity widened to Context.
        Navigator.openPosterSearchOption((Context) activity, 5);
    }
}
