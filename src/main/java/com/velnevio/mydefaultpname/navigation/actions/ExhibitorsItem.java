/*
 * Builds the exhibitors group: a disabled, expandable parent holding at most two children with
 * fixed labels. The hub entry is added unless noExHub() is true, and the floor plan entry only
 * when getExMapImage() is non-empty text; with neither, the child list is empty.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitorsItem extends NavigationItem {
    private ConfigInfo config;

    public ExhibitorsItem(String label, ConfigInfo config) {
        super(label);
        this.disable();
        this.config = config;
        int count = 0;

        List<NavigationItem> subitems = new ArrayList<NavigationItem>(2);

        /*
         * Exhibitor Hub
        */
        if (!this.config.noExHub()) {
            NavigationItem exhibitorsHub = new NavigationItem("Exhibitor Hub");
            exhibitorsHub.setAction(new ExhibitorHubAction(this));
            subitems.add(count, exhibitorsHub);
            count++;
        }

        /*
         * Floor Mapping
        */
        if (TextChecks.isNotEmptyText((CharSequence) this.config.getExMapImage())) {
            NavigationItem floorPlan = new NavigationItem("Interactive Floor Plan");
            floorPlan.setAction(new FloorPlanAction(this));
            // With both entries present the floor plan lands at index 1; without the hub it lands
            // at index 0.
            subitems.add(count, floorPlan);
        }

        this.setSubItems(subitems);
    }
}
