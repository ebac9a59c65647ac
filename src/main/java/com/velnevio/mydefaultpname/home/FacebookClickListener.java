package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the event's Facebook page.
 */
final class FacebookClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FacebookClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the tapped view on, unlike the footer listeners that go through Navigator.
        this.activity.gotoFacebook(view);
    }
}
