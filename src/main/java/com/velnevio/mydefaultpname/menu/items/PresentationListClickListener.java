/*
 * Opens the options menu screen with the value 4 and no extra argument; PeopleListClickListener
 * makes the same call with 1.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentationListClickListener
        implements View.OnClickListener {
    final PresentationListMenuItem menuItem;

    PresentationListClickListener(
            PresentationListMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMenuWithOptions(view.getContext(),
                4, null);
    }
}
