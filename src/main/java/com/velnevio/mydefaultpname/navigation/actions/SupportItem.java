/*
 * Menu item carrying the event ID that SupportAction reads at perform time; the action exists
 * before eventId is assigned.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * Link to a support page for this conference/event.
 */
public final class SupportItem extends NavigationItem {
    final String eventId;
    private NavigationAction itemAction = new SupportAction(this);

    public SupportItem(String label, String conferenceId) {
        super(label);
        this.eventId = conferenceId;
        setAction(itemAction);
    }
}
