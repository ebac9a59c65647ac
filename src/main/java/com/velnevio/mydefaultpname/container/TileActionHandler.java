/*
 * Maps tile action codes from the container tile wall to screens. 43 opens the container search
 * with no filter, 15 opens settings, and 20 opens the store page for this app's package. Any other
 * code does nothing.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileAction;

/**
 * Handles tile actions on the container tile wall.
 */
public final class TileActionHandler implements TileAction {

    @Override
    public final void handleAction(Activity activity, int type) {
        if (type == 43) {
            Navigator.openContainerSearchByFilter(activity, null);
        } else if (type == 15) {
            Navigator.openSettings(activity, 1);
        } else if (type == 20) {
            Navigator.openAppStore(activity, activity.getPackageName());
        }
    }

}
