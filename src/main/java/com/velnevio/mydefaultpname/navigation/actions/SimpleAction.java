package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A stateless action that opens the exhibitor map of an event without an exhibitor hub.
 */
final class SimpleAction implements NavigationAction {
    /**
     * With no state, one instance can serve every item that uses it.
     */
    SimpleAction() {}

    @Override
    public final void perform(Activity activity) {
        Navigator.openExhibitorMapDefault(activity);
    }
}
