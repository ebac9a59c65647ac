/*
 * Handles the tap by passing the home activity to Navigator.openUniversalSearch; the tapped view
 * is not used, so any view can carry this listener.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Submenu footer icon that opens the universal search.
 */
final class SearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SearchClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openUniversalSearch(this.activity);
    }
}
