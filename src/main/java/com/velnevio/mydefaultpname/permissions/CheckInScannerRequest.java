/*
 * Requests CAMERA for the activity and, once it is granted, runs a CheckInScannerAction with the
 * presentation id and option passed through unchanged.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class CheckInScannerRequest extends PermissionRequest {

	public CheckInScannerRequest(final BaseActivity activity, final String pid, final String opt) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new CheckInScannerAction(activity, pid, opt));
	}

}
