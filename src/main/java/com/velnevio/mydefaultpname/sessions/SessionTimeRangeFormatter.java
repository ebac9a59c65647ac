/*
 * Builds a section header label from a presentation's start and end times, joined as "start -
 * end".
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class SessionTimeRangeFormatter implements SectionHeaderBuilder.LabelExtractor {
	final SessionBrowseByDateWithFilterActivity activity;

	SessionTimeRangeFormatter(SessionBrowseByDateWithFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence extractLabel(Object item) {
		PresentationData data = (PresentationData) item;
		String start = data.getStart();
        // An empty start falls back to the session header start, so start "", header start "9:00"
        // and end "10:00" give "9:00 - 10:00". A null start is not equal to "" and prints as
        // "null".
        return String.format("%s - %s", "".equals(data.getStart()) ? data.getSessionHeaderStart() : start, data.getEnd());
	}
}
