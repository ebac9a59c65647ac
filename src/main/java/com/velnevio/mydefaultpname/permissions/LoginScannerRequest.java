/*
 * Binds a CAMERA request on the activity to a LoginScannerAction, which opens the login scanner
 * once granted.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class LoginScannerRequest extends PermissionRequest {

	public LoginScannerRequest(final BaseActivity activity) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new LoginScannerAction(activity));
	}

}
