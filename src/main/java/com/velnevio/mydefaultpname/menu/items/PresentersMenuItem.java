/*
 * Menu entry for presenters. It supplies title and icon, and its listener picks the speaker screen
 * from the item's presentation or poster.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PresentersMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new PresentersClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.presenters);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconpresenters;
    }
}
