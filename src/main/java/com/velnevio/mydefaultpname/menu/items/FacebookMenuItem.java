/*
 * Link entry with the menu2iconfacebook icon and the facebook title; its eventId field drives both
 * the restriction check and the link that FacebookClickListener opens.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class FacebookMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconfacebook;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new FacebookClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.facebook);
    }

    /**
     * Restricted whenever eventId fails TextChecks.isNotEmptyText, the same test the click
     * listener uses to choose between opening the link and showing the toast.
     */
    @Override
    public final boolean isAccessRestricted()
    {
        return !TextChecks.isNotEmptyText((CharSequence) eventId);
    }

}
