package com.velnevio.mydefaultpname.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers for checking permission state.
 */
public abstract class PermissionUtils {

	/**
	 * An empty result counts as denied, since an empty array means the request was cancelled.
	 */
	public static boolean allGranted(final int[] grantResult) {
		if (grantResult.length <= 0) {
			return false;
		} else {
			for (int i : grantResult) {
				if (i != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Determine context has access to all given permissions.
	 * @param context i.e. Context
	 * @param permissions to be requested.
	 * @return true if access has been granted already.  Else false.
	 */
	public static boolean hasPermissions(final Context context, final String[] permissions) {
	    // An empty permissions array returns true.
	    for (String permission : permissions) {
	        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
	            return false;
	        }
	    }
	    return true;
	}
	
}
