/*
 * When granted, stores the scanner id in PhotoSaver's static defaultCategory and then starts image
 * capture through Navigator with the value 6. A denial shows the activity's camera-disabled
 * dialog.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.PhotoSaver;

final class ScannerIdAction implements PermissionAction {

	final String scannerId;
	final BaseInjectedActivity fragment;

	ScannerIdAction(final String scannerId, final BaseInjectedActivity fragment) {
		this.scannerId = scannerId;
		this.fragment = fragment;
	}

	@Override
	public final void onGranted() {
		PhotoSaver.defaultCategory = scannerId;
		Navigator.captureImage(fragment, 6);
	}

	@Override
	public final void onDenied() {
		fragment.showCameraDisabledDialog();
	}

	@Override
	public final int getType() {
		return 1;
	}

}
