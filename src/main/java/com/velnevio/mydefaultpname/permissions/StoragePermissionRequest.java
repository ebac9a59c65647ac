/*
 * Storage permission request that can only be built through create(), which asks for both
 * external-storage write and read permissions together with the caller's action.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class StoragePermissionRequest extends PermissionRequest {

	/**
	 * Can also be passed on its own, for example to PermissionUtils.hasPermissions, to check the
	 * same pair.
	 */
	public final static String[] PERMISSIONS = new String[] {
			Manifest.permission.WRITE_EXTERNAL_STORAGE, 
			Manifest.permission.READ_EXTERNAL_STORAGE };
	
	private StoragePermissionRequest(BaseActivity activity, String[] perms, PermissionAction action) {
		super(activity, perms, action);
	}

	public static StoragePermissionRequest create(final BaseActivity activity, final PermissionAction action) {
		return new StoragePermissionRequest(activity, PERMISSIONS, action);
	}
}
