/*
 * Opens the current booth's company website through Navigator, passing the activity itself rather
 * than its application context as the social link listeners do.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class WebsiteClickListener implements View.OnClickListener {
    final ExhibitorDisplayFrag fragment;

    WebsiteClickListener(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openUrl(fragment.getActivity(), fragment.booth.getCompanyWebsite());
    }
}
