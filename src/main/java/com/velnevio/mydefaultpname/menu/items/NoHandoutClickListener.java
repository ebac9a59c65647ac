/*
 * On tap, opens the poster's handout link if one exists. Otherwise it posts a title-and-message
 * pair on the default EventBus for a subscriber to display.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bus.StringPair;
import com.velnevio.mydefaultpname.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;

final class NoHandoutClickListener
        implements View.OnClickListener {
    final NoHandoutMenuItem menuItem;

    NoHandoutClickListener(
            NoHandoutMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // poster is read with no null check, so it must be set before any tap.
        if (menuItem.poster.hasHandout()) {
            Navigator.openUrl(view.getContext(), menuItem.poster.getHandout());
        } else {
            // The pair holds the handout title first and the no-handout text second.
            EventBus.getDefault().post(
                    new StringPair(view.getResources().getString(R.string.handout), view
                            .getResources().getString(R.string.no_handout)));
        }
    }
}
