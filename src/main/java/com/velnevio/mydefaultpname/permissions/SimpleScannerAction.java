/*
 * When granted, starts SimpleScannerActivity with the presenter id under the extra key
 * presenterId, and hands a denial to the activity's onPermissionDenied. Unlike
 * NavigationOpenAction, it builds the intent directly rather than going through Navigator.
 */
package com.velnevio.mydefaultpname.permissions;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

final class SimpleScannerAction implements PermissionAction {

	final BaseActivity activity;
	final String presenterId;
	
	SimpleScannerAction(final BaseActivity activity, final String pid) {
		this.activity = activity;
		this.presenterId = pid;
	}
	
	@Override
	public final void onGranted() {
		final Context context = activity;
		Intent intent = new Intent(context, SimpleScannerActivity.class);
		intent.putExtra("presenterId", presenterId);
		context.startActivity(intent);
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
