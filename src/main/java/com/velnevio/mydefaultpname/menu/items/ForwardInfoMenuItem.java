/*
 * Forward-info entry with the menu2iconforward icon and the forward_info title; its
 * ForwardInfoClickListener shares the item's shareable content by email, or else passes action
 * "37" to accessRule.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ForwardInfoMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconforward;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        // The listener needs shareable and accessRule.
        return new ForwardInfoClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.forward_info);
    }

}
