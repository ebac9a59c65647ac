/*
 * Navigation action that opens the poster speakers screen through Navigator; SessionListItem adds
 * it only when poster presenters are shown and the event has posters.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterPresentersAction implements NavigationAction {
    final SessionListItem owner;

    PosterPresentersAction(SessionListItem sessionListItem) {
        owner = sessionListItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openPosterSpeakers(activity);
    }
}
