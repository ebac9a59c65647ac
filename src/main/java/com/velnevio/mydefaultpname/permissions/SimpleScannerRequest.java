/*
 * Requests CAMERA for the activity and, once it is granted, opens SimpleScannerActivity with the
 * given presenter id through SimpleScannerAction.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class SimpleScannerRequest extends PermissionRequest {

	public SimpleScannerRequest(final BaseActivity activity, final String pid) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new SimpleScannerAction(activity, pid));
	}

}
