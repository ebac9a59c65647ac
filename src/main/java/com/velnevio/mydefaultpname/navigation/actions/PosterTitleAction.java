/*
 * Navigation action for PosterBrowseItem's title entry, the one entry that menu always contains.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.content.Context;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterTitleAction implements NavigationAction {
    final PosterBrowseItem owner;

    PosterTitleAction(PosterBrowseItem posterBrowseItem) {
        owner = posterBrowseItem;
    }

    @Override
    public final void perform(Activity activity) {
        // Option code 1 is passed as is, with the activity widened to Context.
        Navigator.openPosterSearchOption((Context) activity, 1);
    }
}
