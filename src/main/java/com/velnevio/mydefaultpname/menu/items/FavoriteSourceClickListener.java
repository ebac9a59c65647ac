/*
 * Passes the item's accessCode to its access rule on every tap; accessRule is dereferenced
 * directly, so it must be set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class FavoriteSourceClickListener
    implements android.view.View.OnClickListener
{

    FavoriteSourceClickListener(FavoriteSourceNames item)
    {
    	this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        item.accessRule.onMenuAction(item.accessCode);
    }
    
    final FavoriteSourceNames item;

}
