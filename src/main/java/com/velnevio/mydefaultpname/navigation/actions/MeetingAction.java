/*
 * Navigation action that starts MeetingActivity from the given activity, passing null as the
 * second argument; MeetingItem creates one per item with itself as owner.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * Open the MeetingActivity
 */
final class MeetingAction implements NavigationAction {
    final MeetingItem owner;

    MeetingAction(MeetingItem meetingItem) {
    	owner = meetingItem;
    }

    @Override
    public final void perform(Activity activity) {
        MeetingActivity.start(activity, null);
    }
}
