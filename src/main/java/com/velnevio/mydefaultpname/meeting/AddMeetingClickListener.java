package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/**
 * The add-meeting button of the schedule: opens the meeting screen with no meeting, to add one.
 */
final class AddMeetingClickListener implements View.OnClickListener {
	final MyScheduleSearchActivity activity;

	AddMeetingClickListener(MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A null id makes MeetingActivity add a new meeting instead of editing one.
		MeetingActivity.start(activity, null);
	}
}
