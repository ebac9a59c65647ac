package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the event's Twitter page.
 */
final class TwitterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TwitterClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the tapped view on, so HomeActivity handles the tap as its own click.
        this.activity.gotoTwitter(view);
    }
}
