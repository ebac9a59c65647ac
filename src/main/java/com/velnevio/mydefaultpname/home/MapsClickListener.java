/*
 * Handles a tap on the maps footer icon by passing the home activity, as context, to
 * Navigator.openMapTraverse; the tapped view is not used.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Footer icon that opens the maps.
 */
final class MapsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MapsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMapTraverse(this.activity);
    }
}
