package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every FourthItem, since FourthAction holds no state.
 */
public final class FourthItem extends NavigationItem {
    private static NavigationAction itemAction = new FourthAction();

    public FourthItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
