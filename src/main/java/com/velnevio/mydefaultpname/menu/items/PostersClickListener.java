/*
 * Opens the poster menu with the value 3 and no extra argument, matching PosterListClickListener
 * exactly.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PostersClickListener
        implements View.OnClickListener {
    final PostersMenuItem menuItem;

    PostersClickListener(PostersMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openPosterMenu(view.getContext(),
                3, null);
    }
}
