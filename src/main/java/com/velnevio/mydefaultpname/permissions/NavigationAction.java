/*
 * When granted, asks Navigator to start image capture from the activity with the value 2. A denial
 * goes to the activity's onPermissionDenied.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigationAction implements PermissionAction {

	final BaseActivity activity;
	
	NavigationAction(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGranted() {
		Navigator.captureImage(activity, 2);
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
