/*
 * Navigation action for PosterBrowseItem's download-all entry; performing it opens the bulk image
 * downloader through Navigator, and the entry appears only when posters and poster images exist.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadAllPostersAction implements NavigationAction {
    final PosterBrowseItem owner;

    DownloadAllPostersAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openImageDownloaderBulk(activity);
    }
}
