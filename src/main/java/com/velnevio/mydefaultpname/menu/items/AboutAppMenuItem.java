/*
 * Menu entry titled by the about_the_app string resource, with the menu2iconaboutapp icon; each
 * getClickListener call builds a new AboutAppClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class AboutAppMenuItem extends MenuItem2 {
    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.about_the_app);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new AboutAppClickListener(this);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconaboutapp;
    }
}
