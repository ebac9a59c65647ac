/*
 * Menu item bound to a per-instance DefaultAction, which is built with this item as owner before
 * setAction runs.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class DefaultItem extends NavigationItem {
    private NavigationAction itemAction = new DefaultAction(this);

    public DefaultItem(String label) {
        super(label);
        setAction(itemAction);
    }
}
