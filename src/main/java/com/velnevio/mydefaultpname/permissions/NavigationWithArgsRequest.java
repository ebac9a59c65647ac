/*
 * Requests CAMERA and wraps a NavigationWithArgsAction carrying first and second, which reach
 * Navigator.openCheckInScanner in that order once permission is granted.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class NavigationWithArgsRequest extends PermissionRequest {

	public NavigationWithArgsRequest(final BaseActivity activity, final String first, final String second) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new NavigationWithArgsAction(activity, first, second));
	}

}
