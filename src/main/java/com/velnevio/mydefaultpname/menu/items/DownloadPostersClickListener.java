/*
 * Opens the bulk image downloader on tap. It can be built from either the posters item or the
 * general download item and stores either one as a MenuItem2.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadPostersClickListener
        implements View.OnClickListener {
    final MenuItem2 menuItem;

    DownloadPostersClickListener(
            DownloadPostersMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    DownloadPostersClickListener(DownloadMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openImageDownloaderBulk(view.getContext());
    }
}
