/*
 * Navigation action that opens who's-who search through Navigator; SessionListItem adds it only
 * when its who's-who text setting reads as yes.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class WhosWhoAction implements NavigationAction {
    final SessionListItem owner;

    WhosWhoAction(SessionListItem sessionListItem) {
        owner = sessionListItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openSearchWho(activity);
    }
}
