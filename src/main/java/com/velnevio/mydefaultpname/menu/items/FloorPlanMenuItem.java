/*
 * Floor plan entry with the menu2floorplan icon and the exhibitor_floorplan title; tapping it
 * posts a filter-changed event through FloorPlanClickListener rather than opening a screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class FloorPlanMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2floorplan;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new FloorPlanClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.exhibitor_floorplan);
    }

}
