/*
 * Click listener for the poster thumbnail that opens the full poster image through Navigator,
 * passing the activity, its current poster and its account details.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ThumbnailClickListener implements View.OnClickListener {
    private final PosterDisplayActivity activity;

    ThumbnailClickListener(PosterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openPosterImage(activity, activity.poster, activity.getAccountDetails());
    }
}
