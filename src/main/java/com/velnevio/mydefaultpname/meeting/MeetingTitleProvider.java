/*
 * Supplies section header labels for the schedule list by casting each row to MeetingListItem and
 * returning its speaker text.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class MeetingTitleProvider implements SectionHeaderBuilder.LabelExtractor {
	
	final MyScheduleSearchActivity activity;
	
	MeetingTitleProvider(MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence extractLabel(Object data) {
		MeetingListItem model = (MeetingListItem) data;
		return model.getSpeaker();
	}
}
