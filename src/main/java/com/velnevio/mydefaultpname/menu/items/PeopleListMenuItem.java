/*
 * Menu entry for the people list. It has its own title but uses the generic home drawable as its
 * icon, and its listener opens the options menu.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PeopleListMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new PeopleListClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.people_list);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.home;
    }
}
