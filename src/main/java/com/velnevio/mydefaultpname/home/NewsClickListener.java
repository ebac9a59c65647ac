/*
 * Handles the tap by passing the home activity to Navigator.openNewsSearch; the tapped view is not
 * used, so any view can carry this listener.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Submenu footer icon that opens the news.
 */
final class NewsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NewsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openNewsSearch(this.activity);
    }
}
