package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every SecondItem, since SecondAction holds no state.
 */
public final class SecondItem extends NavigationItem {
    private static NavigationAction itemAction = new SecondAction();

    public SecondItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
