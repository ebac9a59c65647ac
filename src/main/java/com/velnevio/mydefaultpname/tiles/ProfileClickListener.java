/*
 * Opens the attendee profile screen, using the context of the tapped view, when the profile photo
 * on a profile tile is clicked.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ProfileClickListener implements View.OnClickListener {
    final ProfileTile tile;

    ProfileClickListener(ProfileTile tile) {
        this.tile = tile;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openAttendeeProfile(v.getContext());
    }
}
