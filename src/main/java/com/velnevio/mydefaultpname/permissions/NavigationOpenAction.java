/*
 * When granted, opens the simple scanner through Navigator.openSimpleScanner; a denial goes to the
 * activity's onPermissionDenied. Only the activity reference is stored.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigationOpenAction implements PermissionAction {

	final BaseActivity activity;
	
	NavigationOpenAction(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGranted() {
		Navigator.openSimpleScanner(activity);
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
