/*
 * Dialog button handler that turns account sharing off by setting the share flag to "0" before it
 * calls finishEditing.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

final class ShareOffClickListener implements DialogInterface.OnClickListener {
	final AttendeeProfileActivity activity;

	ShareOffClickListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getAccount().setAccountShareFlag("0");
		activity.finishEditing();
	}
}
