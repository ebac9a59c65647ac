/*
 * Menu entry for viewing older slides. It is marked restricted when AppUtils denies access to its
 * presentation for the session's account and config, and its listener repeats that check on tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.AppUtils;

public final class ViewOldSlidesMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        return new ViewOldSlidesClickListener(this);
    }

    @Override
    protected final boolean isAccessRestricted() {
        // Reads sessionData and presentation directly, so both must be set before this runs.
        return !AppUtils.canAccessPresentation(sessionData.getAccountDetails(),
                sessionData.getConfigInfo(), presentation);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.view_old_slides);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2iconoldslidesgrey;
    }
}
