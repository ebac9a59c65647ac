/*
 * Opens the image downloader screen on tap. Like the posters listener, it accepts either the
 * slides item or the general download item and stores it as a MenuItem2.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadSlidesClickListener
        implements View.OnClickListener {
    final MenuItem2 menuItem;

    DownloadSlidesClickListener(
            DownloadSlidesMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    DownloadSlidesClickListener(DownloadMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openImageDownloader(view.getContext());
    }
}
