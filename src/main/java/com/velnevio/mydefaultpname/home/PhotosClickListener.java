package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the photos (the social menu).
 */
final class PhotosClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PhotosClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is handed to gotoPhotos unchanged.
        this.activity.gotoPhotos(view);
    }
}
