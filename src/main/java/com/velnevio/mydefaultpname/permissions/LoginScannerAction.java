/*
 * Starts LoginScannerActivity with no extras once permission is granted and passes a denial to the
 * activity's onPermissionDenied. The held activity also serves as the intent's Context.
 */
package com.velnevio.mydefaultpname.permissions;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;

final class LoginScannerAction implements PermissionAction {

	final BaseActivity activity;
	
	LoginScannerAction(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGranted() {
		final Context context = activity;
		context.startActivity(new Intent(context, LoginScannerActivity.class));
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
