package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every EventGuideItem, since SecondAction holds no state.
 */
public final class EventGuideItem extends NavigationItem {
    /**
     * Created once when the class loads, and set on every item.
     */
    private static NavigationAction itemAction = new SecondAction();

    public EventGuideItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
