/*
 * Menu item whose per-instance DataUpdateAction reads the ConferenceData held here; field
 * initializers run after super(label), so itemAction exists when setAction is called.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * Start an update of the application data.
 */
public final class DataUpdateItem extends NavigationItem {
    final ConferenceData dataSource;
    private NavigationAction itemAction = new DataUpdateAction(this);

    public DataUpdateItem(String label, ConferenceData dataSource) {
        super(label);
        this.dataSource = dataSource;
        setAction(itemAction);
    }
}
