/*
 * Exhibitors entry with the menu2exhibitors icon and the exhibitors title; each getClickListener
 * call returns a new ExhibitorsClickListener tied to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ExhibitorsMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2exhibitors;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new ExhibitorsClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.exhibitors);
    }

}
