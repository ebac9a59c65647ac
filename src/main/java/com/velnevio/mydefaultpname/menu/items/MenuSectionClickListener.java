/*
 * Opens the news search screen on tap. Despite the general class name, the constructor accepts
 * only a NewsMenuItem.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MenuSectionClickListener
        implements View.OnClickListener {
    final NewsMenuItem menuItem;

    MenuSectionClickListener(
            NewsMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openNewsSearch(view.getContext());
    }
}
