/*
 * Click listener that passes the clicked view to the profile activity's cancel method.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final AttendeeProfileActivity activity;

	CancelClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancel(v);
	}
}
