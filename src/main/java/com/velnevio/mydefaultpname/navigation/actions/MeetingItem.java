package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * Item for linking to the MeetingActivity.
 */
public final class MeetingItem extends NavigationItem {
    /**
     * A field initializer runs after super(label) returns, so the action already exists when the
     * constructor calls setAction.
     */
    private NavigationAction itemAction = new MeetingAction(this);

    /**
     * Initialize this item's label.
     *
     * @param label
     */
    public MeetingItem(String label) {
        super(label);
        setAction(itemAction);
    }
}
