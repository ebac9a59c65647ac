package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Submenu footer icon that opens this app's page in the store.
 */
final class SubmenuRateAppClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SubmenuRateAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Identical to RateAppClickListener: the store page is looked up by this app's package
        // name.
        Navigator.openAppStore(this.activity, this.activity.getPackageName());
    }
}
