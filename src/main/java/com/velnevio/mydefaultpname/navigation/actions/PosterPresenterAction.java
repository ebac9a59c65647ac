/*
 * Navigation action for PosterBrowseItem's poster-presenter entry, which is added only when the
 * config shows poster presenters.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterPresenterAction implements NavigationAction {
    final PosterBrowseItem owner;

    PosterPresenterAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Option code 4 is passed as is.
        Navigator.openPosterSearchOption((Context) activity, 4);
    }
}
