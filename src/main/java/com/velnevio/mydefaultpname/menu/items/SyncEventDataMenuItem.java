/*
 * Menu entry for syncing event data. It gives title and sync icon, and its listener requests fresh
 * event info and starts an automatic sync.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class SyncEventDataMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new SyncEventDataClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.synch_event_data);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2icondatasync;
    }
}
