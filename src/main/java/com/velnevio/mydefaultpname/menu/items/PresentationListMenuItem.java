/*
 * Menu entry for the presentation list. It gives its title, uses the generic home drawable as its
 * icon, and its listener opens the options menu screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PresentationListMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new PresentationListClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.presentation_list);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.home;
    }
}
