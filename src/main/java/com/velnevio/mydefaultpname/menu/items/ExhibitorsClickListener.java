/*
 * When the item has an access rule, a tap becomes action "56" on that rule; only when there is no
 * rule does the tap open the default exhibitor map.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExhibitorsClickListener
    implements android.view.View.OnClickListener
{

    ExhibitorsClickListener(ExhibitorsMenuItem exhibitorsmenuitem)
    {
        item = exhibitorsmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        if (item.accessRule != null)
        {
            item.accessRule.onMenuAction("56");
            return;
        } else
        {
            Navigator.openExhibitorMapDefault(view.getContext());
            return;
        }
    }

    final ExhibitorsMenuItem item;
}
