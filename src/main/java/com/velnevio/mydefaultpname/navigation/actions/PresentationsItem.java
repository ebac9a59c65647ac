package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * The one static action is shared by every PresentationsItem, since ThirdAction holds no state.
 */
public final class PresentationsItem extends NavigationItem {
    /**
     * Created once when the class loads, and set on every item.
     */
    private static NavigationAction itemAction = new ThirdAction();

    public PresentationsItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
