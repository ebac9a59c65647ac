/*
 * Opens the poster's handout link if the poster has one. Otherwise it posts a handout title and
 * no-handout message pair on the default EventBus. This is the same logic as
 * NoHandoutClickListener, bound to the poster-handout item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bus.StringPair;
import com.velnevio.mydefaultpname.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;

final class PosterHandoutClickListener
        implements View.OnClickListener {
    final PosterHandoutMenuItem menuItem;

    PosterHandoutClickListener(
            PosterHandoutMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        // poster is read with no null check, so it must be set before the tap.
        if (menuItem.poster.hasHandout()) {
            Navigator.openUrl(view.getContext(), menuItem.poster.getHandout());
        } else {
            EventBus.getDefault().post(
                    new StringPair(view.getResources().getString(R.string.handout), view
                            .getResources().getString(R.string.no_handout)));
        }
    }
}
