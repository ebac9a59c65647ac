/*
 * Menu entry titled by the completed_tasks string, with the menu2iconcomplete icon;
 * CompletedTasksClickListener reads this item's accessRule at tap time, so the rule may be
 * assigned after the listener is built.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class CompletedTasksMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconcomplete;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new CompletedTasksClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.completed_tasks);
    }

}
