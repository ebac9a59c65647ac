/*
 * Passes the tap, with its view, to HomeActivity.gotoSettings, so the home activity decides how
 * Settings opens.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

/**
 * Footer icon that opens Settings.
 */
final class SettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SettingsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gotoSettings(view);
    }
}
