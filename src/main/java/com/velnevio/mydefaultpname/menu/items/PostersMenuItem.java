/*
 * Menu entry titled with the posters string and its own posters icon. Its listener opens the
 * poster menu screen on every tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PostersMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new PostersClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.posters);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2posters;
    }
}
