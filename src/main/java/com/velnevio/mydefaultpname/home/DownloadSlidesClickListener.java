/*
 * Forwards a tap on the footer icon to HomeActivity.downloadAllPresentations with the tapped view,
 * using the activity given at construction for every click.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that downloads all presentation slides.
 */
final class DownloadSlidesClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DownloadSlidesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.downloadAllPresentations(view);
    }
}
