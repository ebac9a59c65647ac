/*
 * Navigation action that opens presentation speakers through Navigator; SessionListItem adds it
 * only when speaker bios are shown and the event has presentations.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SpeakerBiosAction implements NavigationAction {
    final SessionListItem owner;

    SpeakerBiosAction(SessionListItem sessionListItem) {
        owner = sessionListItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.openPresentationSpeakers(activity);
    }
}
