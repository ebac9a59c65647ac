/*
 * Opens the trimmed fourth field of a pre-split entry as an in-app link when clicked; arrays with
 * fewer than four fields make the click do nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class InternalLinkClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final String[] parts;

    InternalLinkClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public final void onClick(View view) {
        if (parts.length >= 4) {
            Navigator.openLink(this.activity, parts[3].trim());
        }
    }
}
