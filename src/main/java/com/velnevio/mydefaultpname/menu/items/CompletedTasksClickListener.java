/*
 * Hands every tap to the item's access rule as menu action "77"; accessRule is dereferenced
 * directly, so it must be set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class CompletedTasksClickListener
    implements android.view.View.OnClickListener
{

    CompletedTasksClickListener(CompletedTasksMenuItem completedtasksmenuitem)
    {
        item = completedtasksmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        item.accessRule.onMenuAction("77");
    }

    final CompletedTasksMenuItem item;
}
