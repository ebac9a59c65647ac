/*
 * Stateless action that clears cached application info, opens the container-load screen, and then
 * finishes the current activity and those below it in the task that share its affinity.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class ResetDataAction implements NavigationAction {
    ResetDataAction() {}

    @Override
    public final void perform(Activity activity) {
        EventScribeApplication.clearCachedInfo();
        Navigator.openContainerLoad(activity);
        android.support.v4.app.ActivityCompat.finishAffinity(activity);
    }
}
