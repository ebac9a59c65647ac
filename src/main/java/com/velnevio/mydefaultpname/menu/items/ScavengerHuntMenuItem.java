/*
 * Menu entry for the scavenger hunt that supplies title and icon. Taps are handled by the shared
 * MenuItemClickListener rather than a dedicated listener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ScavengerHuntMenuItem
        extends MenuItem2 {

    @Override
    public final View.OnClickListener getClickListener() {
        return new MenuItemClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.scavenger_hunt);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconscavengerhunt;
    }
}
