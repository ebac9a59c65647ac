/*
 * Adapts one SessionData to the ListableItem contract, passing its ss label and name straight
 * through and joining its times into a range; the item is always selectable and never sectioned.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class SessionListItem extends ListableItem {
	
	private SessionData session = null;
	
	public SessionListItem(SessionData session, ConferenceData conferenceData, int index) {
		super(conferenceData, index);
		this.session = session;
	}

	@Override public final String getSsLabel() {return session.getSsLabel();}

	@Override public final String getTitle() {return session.getSessionName();}
	
	/**
	 * A start of 9:00 and an end of 10:30 give "9:00 - 10:30"; a null time prints as "null".
	 */
	@Override public final String getTimeRange() {return session.getSessionTimeStart() + " - " + session.getSessionTimeEnd();}

    @Override
    public final boolean isSelectable() {
        return true;
    }

	@Override
	public final boolean isSectioned() {
		return false;
	}

}
