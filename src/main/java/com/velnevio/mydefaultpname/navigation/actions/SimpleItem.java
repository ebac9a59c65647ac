/*
 * Menu item that shares one static SimpleAction among every instance and sets it in the
 * constructor.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class SimpleItem extends NavigationItem {
    private static NavigationAction itemAction = new SimpleAction();

    public SimpleItem(String label) {
        super(label);
        setAction(itemAction);
    }
}
