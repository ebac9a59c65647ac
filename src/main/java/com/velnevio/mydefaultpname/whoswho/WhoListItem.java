/*
 * Adapts one WhoData row to the ListableItem contract. It builds the title and index letter from
 * the name, picks the view type from a flag, and builds the photo URL. Bookmark reads go to the
 * row, and toggles go through WhoBookmarkToggle.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

/** An item to display a who object. */
public final class WhoListItem extends ListableItem {

	private WhoData who = null;

	public WhoListItem(WhoData who, ConferenceData conference, int displayType) {
		super(conference, displayType);		
		this.who = who;
	}	

	@Override
	public String getTitle() {
		StringBuilder nameBuilder = new StringBuilder();
		// Last name first: last "B" and first "A" give "B, A". StringBuilder appends a null part
		// as "null".
		nameBuilder.append(who.getWhoLN()).append(", ").append(who.getWhoFN());
		return nameBuilder.toString();
	}
	
	@Override
	public String getInitial() {
		if (TextChecks.isNotEmptyText(who.getWhoLN())) {
			// The first character of the last name, or null when the last name is empty.
			return who.getWhoLN().substring(0, 1);
		} else {
			return null;
		}
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
	
	@Override
	public int getViewType() {
		if (this.hasFlag(33554432)) {
			return 4;
		} else {
			return 8;
		}
	}

	@Override
	public String getPhotoUrl() {
		// Only meaningful when hasPhoto is true, since otherwise the URL ends at the folder.
		return "http://www.event-media.example/Uploads/photos/" + who.getWhoPhoto();
	}

	@Override
	public boolean hasPhoto() {
		return TextChecks.isNotEmptyText(who.getWhoPhoto());
	}

	@Override
	public boolean isHeader() {
		return false;
	}
	
	@Override
	public boolean isBookmarked() {
		return who.isBookmarked();
	}

	@Override
	public void toggleBookmark() {
		WhoBookmarkToggle toggle = new WhoBookmarkToggle(who, conference);
		// Flips and saves the flag on this row's WhoData object and queues the server sync.
		toggle.toggleBookmark();
	}
}
