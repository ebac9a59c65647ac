/*
 * Menu entry for the personal summary, whose listener opens an account-specific web page in place
 * of an in-app screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class PersonalSummaryMenuItem extends MenuItem2 {

    @Override
    public final View.OnClickListener getClickListener() {
        return new PersonalSummaryClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.personal_summary);
    }

    @Override
    public final int getIconResId() {
        // Returns -1 instead of a drawable resource id, unlike every other item in this package.
        return -1;
    }
}
