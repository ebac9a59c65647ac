/*
 * Sends a tap to the item's access rule as action "58" when a rule is set; without one it calls
 * Navigator.openBoothSearch with the argument 3 and a null string.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExhibitorCategoriesClickListener
    implements android.view.View.OnClickListener
{

    ExhibitorCategoriesClickListener(ExhibitorCategoriesMenuItem exhibitorcategoriesmenuitem)
    {
        item = exhibitorcategoriesmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        if (item.accessRule != null)
        {
            item.accessRule.onMenuAction("58");
            return;
        } else
        {
            Navigator.openBoothSearch(view.getContext(), 3, (String) null);
            return;
        }
    }

    final ExhibitorCategoriesMenuItem item;
}
