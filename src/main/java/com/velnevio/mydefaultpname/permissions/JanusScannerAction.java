/*
 * On grant, starts JanusQrScannerActivity from the held activity. On denial, it shows the
 * activity's camera-disabled dialog instead of calling onPermissionDenied as the BaseActivity
 * actions do.
 */
package com.velnevio.mydefaultpname.permissions;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

final class JanusScannerAction implements PermissionAction {

	final BaseInjectedActivity fragment;
	
	JanusScannerAction(final BaseInjectedActivity fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onGranted() {
		final Context context = fragment;
		context.startActivity(new Intent(context, JanusQrScannerActivity.class));
	}
	
	@Override
	public final void onDenied() {
		fragment.showCameraDisabledDialog();
	}
	
	@Override
	public final int getType() {
		return 1;
	}
	
}
