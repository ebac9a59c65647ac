/*
 * Opens the event website from the home activity's config info when the view is tapped, reading
 * the address at click time rather than when the listener is built.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class EventWebsiteClickListener implements View.OnClickListener {
    final HomeActivity activity;

    EventWebsiteClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openUrl(this.activity, this.activity.getConfigInfo().getEventWebsite());
    }
}
