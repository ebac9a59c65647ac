/*
 * Navigation action for PosterBrowseItem's downloaded-posters entry, added only when both the
 * downloaded flag and poster images are on.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadedPostersAction implements NavigationAction {
    final PosterBrowseItem owner;

    DownloadedPostersAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Option code 6 is passed as is.
        Navigator.openPosterSearchOption((Context) activity, 6);
    }
}
