/*
 * Adapts one PosterSpeakerItem to the ListableItem row contract. Title and section letter come
 * from the speaker's name, the row type and section letter depend on flags checked through the
 * inherited hasFlag, and bookmark reads and toggles go straight to the speaker.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class SpeakerListItem extends ListableItem {

	private PosterSpeakerItem speaker = null;

	public SpeakerListItem(PosterSpeakerItem speaker, ConferenceData conferenceData, int rowType) {
		super(conferenceData, rowType);
		this.speaker = speaker;
	}
	
	@Override
	public final String getTitle() {
		// Both branches build "Last, First", so "Smith" and "Ana" give "Smith, Ana" whether or not
		// flag 1024 is set.
		if (hasFlag(1024)) {
			return speaker.getLastName() + ", " + speaker.getFirstName();
		} else {
			return speaker.getLastName() + ", " + speaker.getFirstName();
		}
	}

	@Override
	public final String getSectionLetter() {
		// Without flag 2, or with an empty last name, there is no section letter (null); otherwise
		// "Smith" gives "S".
		if (hasFlag(2) && TextChecks.isNotEmptyText(speaker.getLastName())) {
			return speaker.getLastName().substring(0, 1);
		} else {
			return null;
		}
	}
	
	@Override
	public final int getRowType() {
		// Returns 4 or 8 based only on the flag, whatever rowType was passed to the constructor.
		if (hasFlag(33554432)) {
			return 4;
		} else {
			return 8;
		}
	}
	
	@Override
	public final boolean hasDetails() {
		// A row counts as having details only when the speaker has a non-empty photo file name.
		return TextChecks.isNotEmptyText(speaker.getPhotoFileName());
	}

	@Override
	public final String getOrganization() {
		return speaker.getPhotoUrl();
	}

	@Override
	public final boolean isBookmarked() {
		return speaker.isBookmarked();
	}
	
	@Override
	public final void toggleBookmark() {
		// Passes the negation of the current state, so each call flips the bookmark.
		speaker.toggleBookmark(!speaker.isBookmarked());
	}
	
	@Override
	public final boolean isHeader() {
		return false;
	}
	
	@Override
	public final boolean isSelectable() {
		return true;
	}
}
