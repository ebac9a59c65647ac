/*
 * Picks the action by host type: a BaseInjectedActivity gets ScannerIdAction and a BaseActivity
 * gets ScannerIdActivityAction. Both ask for CAMERA and store the scanner id before capture
 * starts.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;

public final class ScannerIdRequest extends PermissionRequest {

	public ScannerIdRequest(final BaseInjectedActivity fragment, final String scannerId) {
		super(fragment, new String[] { Manifest.permission.CAMERA }, new ScannerIdAction(scannerId, fragment));
	}
	
	public ScannerIdRequest(final BaseActivity activity, final String scannerId) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new ScannerIdActivityAction(scannerId, activity));
	}

}
