/*
 * Forwards a tap on the footer icon to HomeActivity.downloadAllPosters with the tapped view, and
 * does nothing else on the way.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that downloads all posters.
 */
final class DownloadPostersClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DownloadPostersClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.downloadAllPosters(view);
    }
}
