/*
 * Requests CAMERA for the activity and runs a NavigationOpenAction, which opens the simple scanner
 * through Navigator once granted.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class NavigationOpenRequest extends PermissionRequest {

	public NavigationOpenRequest(final BaseActivity activity) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new NavigationOpenAction(activity));
	}

}
