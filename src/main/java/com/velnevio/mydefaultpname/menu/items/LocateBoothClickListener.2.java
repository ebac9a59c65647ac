package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.TextChecks;

final class LocateBoothClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The item's sessionData and menuRegistry must be set.
     */
    LocateBoothClickListener(LocateBoothMenuItem locateboothmenuitem)
    {
        item = locateboothmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // sessionData and its config info must be non-null.
        String s = item.sessionData.getConfigInfo().getExMapImage();
        if (!TextChecks.isNotEmptyText((CharSequence) s))
        {
            // Duration value 1 is Toast.LENGTH_LONG.
            Toast.makeText(view.getContext(), "This feature unavailable for this conference.", 1).show();
            return;
        } else
        {
            // Opening is handled by the registry, not by Navigator.
            item.menuRegistry.onSelected();
            return;
        }
    }

    final LocateBoothMenuItem item;
}
