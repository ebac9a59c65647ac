/*
 * On grant, starts CheckInScannerActivity with a localized title, the presentation id, the
 * check-in option and a check-in mode of 0 as extras. On denial, it defers to the activity's
 * onPermissionDenied.
 */
package com.velnevio.mydefaultpname.permissions;

import android.content.Context;
import android.content.Intent;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

final class CheckInScannerAction implements PermissionAction {

	final BaseActivity activity;
	final String presentationId;
	final String checkInOption;
	
	CheckInScannerAction(final BaseActivity activity, final String pid, final String opt) {
		this.activity = activity;
		this.presentationId = pid;
		this.checkInOption = opt;
	}
	
	@Override
	public final void onGranted() {
		final Context context = activity;
		Intent intent = new Intent(context, CheckInScannerActivity.class);
		intent.putExtra("titleExtra", context.getString(R.string.attendee_check_in_scanner));
		intent.putExtra("presentationIDExtra", presentationId);
		intent.putExtra("checkInOption", checkInOption);
		// The extra keys must match the ones CheckInScannerActivity reads, and the mode goes in as
		// an int.
		intent.putExtra("checkInMode", 0);
		context.startActivity(intent);
	}
	
	@Override
	public final void onDenied() {
		activity.onPermissionDenied();
	}
	
	@Override
	public final int getType() {
		return 1;
	}
	
}
