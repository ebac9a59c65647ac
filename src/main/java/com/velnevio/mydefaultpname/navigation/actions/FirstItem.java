package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every FirstItem, since FirstAction holds no state.
 */
public final class FirstItem extends NavigationItem {
    private static NavigationAction itemAction = new FirstAction();

    public FirstItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
