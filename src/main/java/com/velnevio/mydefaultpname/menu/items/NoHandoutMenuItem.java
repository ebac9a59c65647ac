/*
 * Menu entry shown with the no-handout title and a missing-handout icon. It is marked restricted
 * whenever its poster lacks a handout, while its listener handles both cases.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class NoHandoutMenuItem
        extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new NoHandoutClickListener(this);
    }

    @Override
    protected final boolean isAccessRestricted() {
        // Needs poster to be set, as it is dereferenced directly.
        return !poster.hasHandout();
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.no_handout);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconposterhandoutmissing;
    }
}
