package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class HomeClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Keeps the item so the access code is read at click time.
     */
    HomeClickListener(HomeMenuItem item)
    {
    	this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // Uses the item's stored code rather than a fixed one, unlike most other listeners here.
        item.accessRule.checkAccess(item.accessCode);
    }
    
    final HomeMenuItem item;

}
