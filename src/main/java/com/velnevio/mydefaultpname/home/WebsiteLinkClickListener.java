package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Footer website icon of an external link: opens the fourth field of the setting in the browser.
 */
final class WebsiteLinkClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final String[] parts;

    WebsiteLinkClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public final void onClick(View view) {
        // A setting with fewer than four fields has no link, so the tap does nothing. The link is
        // trimmed of surrounding spaces first.
        if (parts.length >= 4) {
            Navigator.openUrl(this.activity, parts[3].trim());
        }
    }
}
