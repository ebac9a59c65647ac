/*
 * Listener bound to the happening-now item, holding that item for its single onClick override.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class HappeningNowClickListener
        implements View.OnClickListener {
    final HappeningNowMenuItem menuItem;

    HappeningNowClickListener(
            HappeningNowMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // Clicking this item does nothing
    }
}
