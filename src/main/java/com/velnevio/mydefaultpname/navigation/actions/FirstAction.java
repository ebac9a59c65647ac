/*
 * Stateless action that opens message search through Navigator; AppUsersItem shares one static
 * instance of it among all its items.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class FirstAction implements NavigationAction {
    FirstAction() {}

    @Override
    public final void perform(Activity activity) {
        Navigator.openMessageSearch(activity);
    }
}
