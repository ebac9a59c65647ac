/*
 * Stateless action that opens news search through Navigator; GuideAppItem shares one static
 * instance of it among all its items.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class FourthAction implements NavigationAction {
    FourthAction() {}

    @Override
    public final void perform(Activity activity) {
        Navigator.openNewsSearch(activity);
    }
}
