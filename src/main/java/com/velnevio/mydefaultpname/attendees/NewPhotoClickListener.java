/*
 * Click listener that starts the profile photo cropper through the activity's static startCropper
 * method.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class NewPhotoClickListener implements View.OnClickListener {
	final AttendeeProfileActivity activity;

	NewPhotoClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AttendeeProfileActivity.startCropper(activity);
	}
}
