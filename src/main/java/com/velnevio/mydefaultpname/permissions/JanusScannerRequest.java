/*
 * Uses PermissionRequest's BaseInjectedActivity constructor, so request() goes through that
 * activity with CAMERA and a JanusScannerAction.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseInjectedActivity;

public final class JanusScannerRequest extends PermissionRequest {

	public JanusScannerRequest(final BaseInjectedActivity activity) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new JanusScannerAction(activity));
	}

}
