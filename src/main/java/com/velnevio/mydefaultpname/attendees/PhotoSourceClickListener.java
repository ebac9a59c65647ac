/*
 * Handles the photo dialog choice. Index 0 marks the photo for deletion and shows the default
 * image, and any other index starts the cropper.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

/**
 * Listener for when clicking photo source options (delete current, choose new).
 *
 */
final class PhotoSourceClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AttendeeProfileActivity activity;

	PhotoSourceClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
			// Only a flag is set on the activity, and nothing is deleted here.
			activity.deletePhoto = true;
			activity.showDefaultPhoto();
		} else {
			AttendeeProfileActivity.startCropper(activity);
		}

	}
}
