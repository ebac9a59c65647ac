/*
 * Callback pair run after a permission request is answered, plus an integer type code.
 */
package com.velnevio.mydefaultpname.permissions;

public interface PermissionAction {
	
	public int getType();
	public void onGranted();
	public void onDenied();
	
}
