/*
 * Menu entry for downloading all posters. It pairs its title and icon resources with a
 * DownloadPostersClickListener that opens the bulk image downloader.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.accesscba.R;

public final class DownloadPostersMenuItem extends MenuItem2 {
    @Override
    public final View.OnClickListener getClickListener() {
        // A new listener is created on every call.
        return new DownloadPostersClickListener(this);
    }

    @Override
    protected final CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.download_all_posters);
    }

    @Override
    public final int getIconResId() {
        return R.drawable.menu2icondlposters;
    }
}
