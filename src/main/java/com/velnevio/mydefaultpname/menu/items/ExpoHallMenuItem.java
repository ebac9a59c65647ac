/*
 * Expo hall entry with the menu2expohall icon and the expo_hall title; its ExpoHallClickListener
 * reads this item's accessRule and badgeLabel at tap time.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ExpoHallMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2expohall;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new ExpoHallClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.expo_hall);
    }

}
