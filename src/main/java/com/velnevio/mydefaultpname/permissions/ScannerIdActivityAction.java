/*
 * Same flow as ScannerIdAction for a BaseActivity host: on grant it stores the scanner id in
 * PhotoSaver.defaultCategory before calling Navigator.captureImage with 6. A denial goes to
 * onPermissionDenied instead of a dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.PhotoSaver;

final class ScannerIdActivityAction implements PermissionAction {

	final String scannerId;
	final BaseActivity activity;
	
	ScannerIdActivityAction(final String scannerId, final BaseActivity activity) {
		this.scannerId = scannerId;
		this.activity = activity;
	}
	
	@Override
	public final void onGranted() {
		PhotoSaver.defaultCategory = scannerId;
		Navigator.captureImage(activity, 6);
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
