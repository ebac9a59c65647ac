/*
 * Click listener returned by AboutAppMenuItem.getClickListener; it keeps a reference to that item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class AboutAppClickListener implements View.OnClickListener {
    final AboutAppMenuItem item;

    AboutAppClickListener(AboutAppMenuItem aboutappmenuitem) {
        item = aboutappmenuitem;
    }

    @Override
    public final void onClick(View view) {
    }
}
