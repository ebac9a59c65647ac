package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class WebsiteClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The item's button and sessionData must be set before a click.
     */
    WebsiteClickListener(WebsiteMenuItem websitemenuitem)
    {
        item = websitemenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // All popup content comes from the button; the session supplies only the config info.
        Navigator.openWebDialog(view.getContext(), item.button.getPopUpStyle(), item.button.getPopUpTitle(), item.button.getPopUpBody(), item.sessionData.getConfigInfo());
    }

    final WebsiteMenuItem item;
}
