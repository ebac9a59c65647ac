/*
 * Holds two strings and, when permission is granted, passes them in the same order to
 * Navigator.openCheckInScanner. A denial goes to onPermissionDenied. Both strings are forwarded
 * exactly as given.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigationWithArgsAction implements PermissionAction {

	final BaseActivity activity;
	final String first;
	final String second;
	
	NavigationWithArgsAction(final BaseActivity activity, final String first, final String second) {
		this.activity = activity;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public final void onGranted() {
		Navigator.openCheckInScanner(activity, first, second);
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
