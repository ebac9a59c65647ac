/*
 * Navigation action that opens the app-user search screen through Navigator when performed;
 * SessionListItem creates one for its app-users entry and passes itself as owner.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class AppUsersAction implements NavigationAction {
    final SessionListItem owner;

    AppUsersAction(SessionListItem sessionListItem) {
        owner = sessionListItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openAppUserSearch(activity);
    }
}
