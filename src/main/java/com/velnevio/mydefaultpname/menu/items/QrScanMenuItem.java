/*
 * Menu entry for QR code scanning. It gives its title and scan icon, and its listener issues a
 * NavigationOpenRequest through the current activity.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class QrScanMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new QrScanClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.qr);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconscancode;
    }
}
