/*
 * Holds the permissions to ask for, the action to hand over, and one of two host kinds. request()
 * forwards the permissions and the action to whichever host was set.
 */
package com.velnevio.mydefaultpname.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;

/**
 * Wraps up a permission request with a simple
 * representation of a permission response.
 */
public class PermissionRequest {

	private BaseActivity activity = null;
	private BaseInjectedActivity fragment = null;
	private String[] permissions;
	private PermissionAction action;
	
	public PermissionRequest(final BaseActivity activity,
			final String[] permissions, 
			final PermissionAction action) {
		this.activity = activity;
		this.permissions = permissions;
		this.action = action;
	}
	
	public PermissionRequest(final BaseInjectedActivity fragment,
			final String[] permissions,
			final PermissionAction action) {
		this.fragment = fragment;
		this.permissions = permissions;
		this.action = action;
	}
	
	/**
	 * A BaseActivity host is checked first. If the chosen constructor was given a null host,
	 * neither branch runs and request() does nothing.
	 */
	public final void request() {
		if (activity != null) {
			activity.requestPermissions(permissions, action);
		} else if (fragment != null) {
			fragment.requestPermissions(permissions, action);
		}
	}
	
}
