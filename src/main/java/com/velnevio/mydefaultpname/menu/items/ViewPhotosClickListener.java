/*
 * Opens the photo search screen through Navigator on tap, using only the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ViewPhotosClickListener
        implements View.OnClickListener {
    final ViewPhotosMenuItem menuItem;

    ViewPhotosClickListener(
            ViewPhotosMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openPhotoSearch(view.getContext());
    }
}
