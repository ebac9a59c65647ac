/*
 * Menu entry for downloading all slides. It supplies its title and icon, plus a
 * DownloadSlidesClickListener that opens the image downloader screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class DownloadSlidesMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        // Each call builds a fresh listener bound to this item.
        return new DownloadSlidesClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.download_all_slides);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2icondlpresentations;
    }
}
