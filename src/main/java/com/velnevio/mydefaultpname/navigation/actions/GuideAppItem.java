package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every GuideAppItem, since FourthAction holds no state.
 */
public final class GuideAppItem extends NavigationItem {
    /**
     * Created once when the class loads, and set on every item.
     */
    private static NavigationAction itemAction = new FourthAction();

    public GuideAppItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
