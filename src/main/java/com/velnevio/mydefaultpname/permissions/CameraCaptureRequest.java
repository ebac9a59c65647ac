/*
 * Pairs the CAMERA permission with a CameraCaptureAction for the given activity, so that granting
 * it launches the capture.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class CameraCaptureRequest extends PermissionRequest {

	public CameraCaptureRequest(final BaseActivity activity) {
		super(activity, new String[] { Manifest.permission.CAMERA }, new CameraCaptureAction(activity));
	}

}
