/*
 * Stateless action that starts TutorialActivity with an intent built from the given activity and
 * the flag true; TutorialItem shares one instance.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

final class TutorialAction implements NavigationAction {
    TutorialAction() {}

    @Override
    public final void perform(Activity activity) {
        activity.startActivity(TutorialActivity.createIntent(activity, true));
    }
}
