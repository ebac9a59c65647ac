/*
 * Click handler that passes taps to the activity's submit method. ButterKnife's debouncing base
 * class filters out rapid repeat clicks.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
	final AttendeeProfileActivity_ViewBinding binding;
	final AttendeeProfileActivity activity;

	SubmitClickListener(AttendeeProfileActivity_ViewBinding binding, AttendeeProfileActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.submit(v);
	}
}
