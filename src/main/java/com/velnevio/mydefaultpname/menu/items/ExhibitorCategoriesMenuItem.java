/*
 * Entry titled by exhibitor_categories_desc with the menu2categories icon; whether a tap runs the
 * access rule or opens booth search depends on accessRule at tap time, as read by
 * ExhibitorCategoriesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class ExhibitorCategoriesMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2categories;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new ExhibitorCategoriesClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.exhibitor_categories_desc);
    }

}
