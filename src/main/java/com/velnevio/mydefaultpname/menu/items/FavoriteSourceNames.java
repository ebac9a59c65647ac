/*
 * Generic entry that carries an access code chosen by the caller, with an empty title, the home
 * icon and no restriction; FavoriteSourceClickListener forwards that code to accessRule when
 * tapped.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class FavoriteSourceNames extends MenuItem2
{

    public FavoriteSourceNames(String accessCode)
    {
    	this.accessCode = accessCode;
    }


    @Override
    public final View.OnClickListener getClickListener()
    {
        return new FavoriteSourceClickListener(this);
    }

    @Override
    public final int getIconResId()
    {
        return R.drawable.home;
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return "";
    }

    @Override
    protected final boolean isAccessRestricted()
    {
        return false;
    }


    /**
     * Package-private so that FavoriteSourceClickListener can read it; a change after construction
     * affects later taps.
     */
    String accessCode;

}
