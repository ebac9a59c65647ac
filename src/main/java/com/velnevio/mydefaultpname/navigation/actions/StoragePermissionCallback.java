/*
 * Receives the outcome of FaqItem's storage permission request. Once granted, it reaches the
 * FaqItem through owner.owner and uses its title url: a file of that name in the public Downloads
 * directory is opened as a PDF, and otherwise the url itself is opened. Once denied, it shows a
 * toast.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.PermissionAction;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

final class StoragePermissionCallback implements PermissionAction {
	final StoragePermissionAction owner;
	final Activity activity;
	
	StoragePermissionCallback(final StoragePermissionAction owner, final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void onGranted() {
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The local file name is taken from the url by UrlUtils.getUrlFileName, so a file already
		// downloaded under that name is found here.
		File file = new File(path, UrlUtils.getUrlFileName(owner.owner.title));
		
		// An existing local copy is preferred, and the url is opened only when no such file
		// exists.
		if (file.exists()) {
			Navigator.openPdf(activity, file);
		} else {
			Navigator.openUrl(activity, owner.owner.title);
		}
	}
	
	@Override
	public void onDenied() {
		Toast.makeText(activity, activity.getString(R.string.storage_required_permission_basic), 1).show();
	}
	
	@Override
	public int getType() {
		return 3;
	}
}
