/*
 * Handles a tap on the At a Glance footer icon by passing the home activity, as context, to
 * Navigator.openGlance; the tapped view is not used.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Footer icon that opens At a Glance.
 */
final class AtAGlanceClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AtAGlanceClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openGlance(this.activity);
    }
}
