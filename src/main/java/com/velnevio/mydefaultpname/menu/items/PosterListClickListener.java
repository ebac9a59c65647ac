/*
 * Opens the poster menu with the value 3 and no extra argument, the same call PostersClickListener
 * makes.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterListClickListener
        implements View.OnClickListener {
    final PosterListMenuItem menuItem;

    PosterListClickListener(
            PosterListMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openPosterMenu(view.getContext(),
                3, null);
    }
}
