/*
 * When the people-list item is tapped, opens the options menu screen with the value 1 and no extra
 * argument.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PeopleListClickListener
        implements View.OnClickListener {
    final PeopleListMenuItem menuItem;

    PeopleListClickListener(
            PeopleListMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMenuWithOptions(view.getContext(),
                1, null);
    }
}
