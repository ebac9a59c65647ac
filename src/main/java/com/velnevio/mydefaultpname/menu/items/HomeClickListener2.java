/*
 * Returns to the home screen through Navigator, using the tapped view's context to start
 * navigation.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class HomeClickListener2
        implements View.OnClickListener {
    final HomeMenuItem2 menuItem;

    HomeClickListener2(
            HomeMenuItem2 menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openHome(view.getContext());
    }
}
