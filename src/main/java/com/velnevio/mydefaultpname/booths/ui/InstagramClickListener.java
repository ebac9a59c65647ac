/*
 * Opens the current booth's Instagram link through Navigator with the application context of the
 * fragment's activity, so the fragment must be attached when clicked.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class InstagramClickListener implements View.OnClickListener {
    final ExhibitorDisplayFrag fragment;

    InstagramClickListener(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openUrl(fragment.getActivity()
                .getApplicationContext(), fragment.booth.getCompanyInstagram());
    }
}
