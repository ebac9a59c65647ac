/*
 * Opens the current booth's Twitter link through Navigator with the application context of the
 * fragment's activity, so the fragment must be attached.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TwitterClickListener implements View.OnClickListener {
    final ExhibitorDisplayFrag fragment;

    TwitterClickListener(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openUrl(fragment.getActivity()
                .getApplicationContext(), fragment.booth.getCompanyTwitter());
    }
}
