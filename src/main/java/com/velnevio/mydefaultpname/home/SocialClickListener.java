/*
 * Passes the tap, with its view, to HomeActivity.gotoSocial, so the home activity decides how the
 * social menu opens.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens the social menu.
 */
final class SocialClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SocialClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoSocial(view);
    }
}
