/*
 * Passes the tap, with its view, to HomeActivity.gotoSponsors, so the home activity decides how
 * sponsors open.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the sponsors.
 */
final class SponsorsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SponsorsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoSponsors(view);
    }
}
