package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * Locate-booth entry that opens the map only when the conference has an exhibitor map image.
 */
public final class LocateBoothMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconfindbooth;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        // The listener checks the map image at click time.
        return new LocateBoothClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.locate_booth);
    }

}
