package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Posters download: opens the bulk image downloader; the stored item is unused.
 */
final class DownloadPostersClickListener
    implements View.OnClickListener
{

    DownloadPostersClickListener(DownloadMenuItem downloadmenuitem)
    {
        item = downloadmenuitem;
    }

    @Override
    public final void onClick(View view)
    {
        // Differs from the slides listener only by the bulk downloader call.
        Navigator.openImageDownloaderBulk(view.getContext());
    }

    final DownloadMenuItem item;
}
