package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

/**
 * Website entry that opens a web dialog configured by the item's button.
 */
public final class WebsiteMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconwebsite;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        // The listener reads the button's popup style, title and body at click time.
        return new WebsiteClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.website);
    }

}
