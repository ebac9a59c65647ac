/*
 * Navigation action for PosterBrowseItem's H & N entry, which is added only when the config
 * enables it.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterHNAction implements NavigationAction {
    final PosterBrowseItem owner;

    PosterHNAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Option code 9 is passed as is, with the activity widened to Context.
        Navigator.openPosterSearchOption((Context) activity, 9);
    }
}
