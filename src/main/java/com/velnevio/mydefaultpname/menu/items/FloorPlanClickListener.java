/*
 * Posts a new BoothEvents.FilterChangedEvent on the default EventBus for each tap, so registered
 * subscribers for that event react; none of the item's fields are read.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.BoothEvents;

import org.greenrobot.eventbus.EventBus;

final class FloorPlanClickListener
    implements android.view.View.OnClickListener
{

    FloorPlanClickListener(FloorPlanMenuItem floorplanmenuitem)
    {
        item = floorplanmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new BoothEvents.FilterChangedEvent());
    }

    final FloorPlanMenuItem item;
}
