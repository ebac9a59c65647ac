/*
 * When its menu item is selected, posts a HighlightBoothEvent for the fragment's current booth on
 * the default EventBus.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.menu.MenuRegistry;

final class BoothEventPoster implements MenuRegistry {
    final ExhibitorDisplayFrag fragment;

    BoothEventPoster(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final void onSelected() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.HighlightBoothEvent(fragment.booth));
    }
}
