/*
 * Menu item that shares one static TutorialAction among every instance and sets it in the
 * constructor.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class TutorialItem extends NavigationItem {
    private static NavigationAction itemAction = new TutorialAction();

    public TutorialItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
