/*
 * FaqItem's action: it builds a StoragePermissionRequest for the activity and issues it, and the
 * callback decides what happens once permission is granted or denied.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;

final class StoragePermissionAction implements NavigationAction {
	final FaqItem owner;
	
	StoragePermissionAction(final FaqItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void perform(Activity activity) {
		// The cast requires the activity to be a BaseActivity; any other Activity type throws
		// ClassCastException here.
		BaseActivity baseActivity = (BaseActivity) activity;
		
		StoragePermissionRequest.create(baseActivity, new StoragePermissionCallback(this, activity)).request();
	}
}
