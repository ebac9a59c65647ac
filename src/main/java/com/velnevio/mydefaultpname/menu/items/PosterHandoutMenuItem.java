/*
 * Menu entry for a poster's handout. It reports itself restricted when the poster has no handout,
 * and its listener either opens the handout or posts a message.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PosterHandoutMenuItem
        extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new PosterHandoutClickListener(this);
    }

    @Override
    protected final boolean isAccessRestricted() {
        // Needs poster set before this runs, since it is dereferenced directly.
        return !poster.hasHandout();
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.poster_handout);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconposterhandout;
    }
}
