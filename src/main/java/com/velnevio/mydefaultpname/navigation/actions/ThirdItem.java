package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every ThirdItem, since ThirdAction holds no state.
 */
public final class ThirdItem extends NavigationItem {
    private static NavigationAction itemAction = new ThirdAction();

    public ThirdItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
