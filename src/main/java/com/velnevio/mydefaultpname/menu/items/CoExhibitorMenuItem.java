/*
 * Menu entry for a booth's co-exhibitors, titled by the co_exhibitor string and shown with the
 * generic home icon.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class CoExhibitorMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.home;
    }

    /**
     * Restricted exactly when the booth reports no co-exhibitors, so booth must be set before this
     * is asked.
     */
    @Override
    protected final boolean isAccessRestricted()
    {
        return !booth.hasCoExhibitors();
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new CoExhibitorClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.co_exhibitor);
    }

}
