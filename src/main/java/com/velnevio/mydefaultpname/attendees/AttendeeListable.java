package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * List item for an attendee in the search results: the name as title and, when the flags ask for
 * it (1 << 30), the company as subhead.
 */
public final class AttendeeListable extends ListableItem {

	/** The attendee we're showing **/
	private AttendeeData attendee = null;

	public AttendeeListable(AttendeeData attendee, ConferenceData conference, int flags) {
		super(conference, flags);
		this.attendee = attendee;
	}

	@Override
	public String getTitle() {
		if (!TextChecks.isNotEmptyText(attendee.getLastName()) || !TextChecks.isNotEmptyText(attendee.getFirstName())) {
			return TextChecks.defaultIfBlank(attendee.getLastName(), "") + TextChecks.defaultIfBlank(attendee.getFirstName(), "");
		} else {
			return attendee.getLastName() + ", " + attendee.getFirstName();
		}
	}

	@Override
	public boolean hasSubhead() {
		return hasFlag(1 << 30) && TextChecks.isNotEmptyText(attendee.getCompany());
	}

	@Override
	public String getSubhead() {
		return attendee.getCompany();
	}

}
