/*
 * Menu entry titled with the happening-now string and its icon. Its click listener gives taps no
 * effect, so the row shows but leads nowhere.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class HappeningNowMenuItem
        extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new HappeningNowClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.happening_now);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconrightnow;
    }
}
