package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every AppUsersItem, since FirstAction holds no state.
 */
public final class AppUsersItem extends NavigationItem {
    /**
     * Created once when the class loads, and set on every item.
     */
    private static NavigationAction itemAction = new FirstAction();

    public AppUsersItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
