package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Slides download: opens the single image downloader; the stored item is unused.
 */
final class DownloadSlidesClickListener
    implements View.OnClickListener
{

    DownloadSlidesClickListener(DownloadMenuItem downloadmenuitem)
    {
        item = downloadmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // Only the context is needed; nothing is taken from the item.
        Navigator.openImageDownloader(view.getContext());
    }

    final DownloadMenuItem item;
}
