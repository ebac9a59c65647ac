/*
 * Menu entry titled by the add_meeting_with_exhibitor string, with the menu2iconaddmeeting icon;
 * every getClickListener call returns a fresh AddMeetingClickListener holding this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class AddMeetingMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconaddmeeting;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new AddMeetingClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.add_meeting_with_exhibitor);
    }

}
