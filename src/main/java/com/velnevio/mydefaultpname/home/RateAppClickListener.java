package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Footer icon that opens this app's page in the store.
 */
final class RateAppClickListener implements View.OnClickListener {
    final HomeActivity activity;

    RateAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Uses this app's own package name, so the store page matches the installed package.
        Navigator.openAppStore(this.activity, this.activity.getPackageName());
    }
}
