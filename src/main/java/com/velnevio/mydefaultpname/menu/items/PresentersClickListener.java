/*
 * Opens speaker information chosen by what the item holds. That is the presentation's speaker
 * bios, one poster presenter's details, or the general poster speakers list.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentersClickListener
        implements View.OnClickListener {
    final PresentersMenuItem menuItem;

    PresentersClickListener(
            PresentersMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {

        // A presentation takes precedence; the poster is checked only when no presentation is set,
        // and the list opens only when neither is set.
        if (menuItem.presentation != null) {
            Navigator.openPresentationSpeakerBios(view.getContext(),
                    menuItem.presentation.getId());
        } else if (menuItem.poster != null) {
            Navigator.openPosterSpeakerDetails(view.getContext(),
                    menuItem.poster.getHarvPresenterID());
        } else {
            Navigator.openPosterSpeakers(view.getContext());
        }

    }
}
