/*
 * Menu item that shares one static ResetDataAction among all instances, since that action keeps no
 * state.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class ResetDataItem extends NavigationItem {
    private static NavigationAction itemAction = new ResetDataAction();

    public ResetDataItem(String string) {
        super(string);
        setAction(itemAction);
    }
}
