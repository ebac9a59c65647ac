/*
 * An access rule takes priority and receives action "60"; without a rule, the tap opens the
 * exhibitor map unless badgeLabel is "ExpoHub".
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExpoHallClickListener implements android.view.View.OnClickListener
{

    ExpoHallClickListener(ExpoHallMenuItem expohallmenuitem)
    {
        item = expohallmenuitem;
    }

    @Override
	public final void onClick(View view)
    {
        if (item.accessRule != null)
        {
            item.accessRule.onMenuAction("60");
            return;
        }
        // With no access rule, badgeLabel must be non-null here; the label "ExpoHub" makes the tap
        // do nothing.
        if (!item.badgeLabel.equals("ExpoHub"))
        {
            Navigator.openExhibitorMap(view.getContext());
        }
    }

    final ExpoHallMenuItem item;
}
