/*
 * Menu entry for the home screen. It gives its title and icon resources and a HomeClickListener2
 * that navigates home on every tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class HomeMenuItem2 extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new HomeClickListener2(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.home);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconhome;
    }
}
