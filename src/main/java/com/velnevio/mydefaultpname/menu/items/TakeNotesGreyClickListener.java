/*
 * Click handler for the grey take-notes item, with the same branching as TakeNotesClickListener.
 * It opens slides for a set presentation, otherwise booth notes for a set booth, and otherwise
 * does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TakeNotesGreyClickListener implements OnClickListener {
	private final TakeNotesGreyMenuItem owner;
	TakeNotesGreyClickListener(final TakeNotesGreyMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		if (owner.presentation != null) { 
			Navigator.openSlides(view.getContext(), owner.presentation, 1, owner.sessionData, false, 1);
		} else if (owner.booth != null) {
			Navigator.openBoothNotes(view.getContext(), owner.booth);
		}
	}
}
