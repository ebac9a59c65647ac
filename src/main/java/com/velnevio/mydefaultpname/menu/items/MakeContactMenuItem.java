/*
 * Make-contact entry with the menu2iconmakecontact icon and the make_contact_with_exhibitor title.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class MakeContactMenuItem extends MenuItem2
{

    @Override
    public final int getIconResId()
    {
        return R.drawable.menu2iconmakecontact;
    }

    /**
     * Restricted only when person is null; MakeContactClickListener calls this same method to
     * decide between the "Contact Issue" dialog and the speaker screen.
     */
    @Override
    protected final boolean isAccessRestricted()
    {
        return person == null;
    }

    @Override
    public final View.OnClickListener getClickListener()
    {
        return new MakeContactClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context)
    {
        return context.getResources().getString(com.velnevio.accesscba.R.string.make_contact_with_exhibitor);
    }

}
