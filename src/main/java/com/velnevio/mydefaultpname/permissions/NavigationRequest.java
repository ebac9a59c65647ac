/*
 * Requests CAMERA for the activity and, when it is granted, runs NavigationAction to start image
 * capture through Navigator.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class NavigationRequest extends PermissionRequest {

	public NavigationRequest(final BaseActivity activity) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new NavigationAction(activity));
	}

}
