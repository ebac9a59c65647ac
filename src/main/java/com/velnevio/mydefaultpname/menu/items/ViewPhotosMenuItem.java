/*
 * Menu entry for browsing photos. It supplies its title and photos icon, and its listener opens
 * the photo search screen on every tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ViewPhotosMenuItem
        extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new ViewPhotosClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.view_photos);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconphotos;
    }

}
