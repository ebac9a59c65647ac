/*
 * Opens the app store page for this application when tapped. The package name comes from the
 * application singleton, while the view's context starts the navigation.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class RateAppClickListener
        implements View.OnClickListener {
    final RateAppMenuItem menuItem;

    RateAppClickListener(RateAppMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        String packageName = EventScribeApplication.getInstance()
                .getPackageName();
        Navigator.openAppStore(view.getContext(), packageName);
    }
}
