/*
 * Click handler that opens note taking for whichever target the owning item holds. It opens the
 * presentation's slides when a presentation is set, otherwise the booth notes, and does nothing
 * when neither is set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TakeNotesClickListener implements OnClickListener {
	private final TakeNotesMenuItem owner;
	TakeNotesClickListener(final TakeNotesMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (owner.presentation != null) { 
			// The presentation is checked first, so an item that holds both a presentation and a
			// booth always opens the slides.
			Navigator.openSlides(view.getContext(), owner.presentation, 1, owner.sessionData, false, 1);
		} else if (owner.booth != null) {
			Navigator.openBoothNotes(view.getContext(), owner.booth);
		}
	}
}
