/*
 * Opens the user details screen for the AppUser stored as the clicked view's tag. A view with no
 * tag is ignored.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.navigation.Navigator;

public final class ProfileClickListener implements View.OnClickListener {


    @Override
    public void onClick(View view) {

        AppUser user = (AppUser) view.getTag();
        if (user != null) {
            Navigator.openAppUserDetails(view.getContext(), user);
        }
    }
}
