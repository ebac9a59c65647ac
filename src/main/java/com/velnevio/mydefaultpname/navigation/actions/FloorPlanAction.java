/*
 * Menu action for ExhibitorsItem's floor plan entry, added only when the exhibitor map image is
 * non-empty; performing it calls Navigator.openExhibitorMapWithFlag.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class FloorPlanAction implements NavigationAction {
    final ExhibitorsItem owner;

    FloorPlanAction(final ExhibitorsItem owner) {
        this.owner = owner;
    }

    @Override
    public void perform(Activity activity) {
        Navigator.openExhibitorMapWithFlag(activity);
    }
}
