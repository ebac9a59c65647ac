/*
 * Menu entry for rating the app. It has title and icon resources, and its listener opens the store
 * listing for the app's own package.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class RateAppMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new RateAppClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.rate_app);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconrateapp;
    }
}
