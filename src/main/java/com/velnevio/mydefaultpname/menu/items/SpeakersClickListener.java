/*
 * Click handler for SpeakersMenuItem: it opens speaker details for the item's presentation or,
 * failing that, its poster.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * A {@link View.OnClickListener} to open the Speakers screen.
 */
final class SpeakersClickListener implements View.OnClickListener {

	final SpeakersMenuItem item;
	
	SpeakersClickListener(SpeakersMenuItem item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// A presentation wins over a poster. With neither set, the click does nothing.
		if (item.presentation != null) {
			Navigator.openPresentationSpeakerBios(v.getContext(),
					item.presentation.getId());
		} else if (item.poster != null) {
			Navigator.openPosterSpeakerDetails(v.getContext(),
					item.poster.getHarvPresenterID());
		}

	}

}
