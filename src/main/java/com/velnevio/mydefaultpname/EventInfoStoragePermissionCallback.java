/*
 * Handles the storage-permission result for an event-info link. When permission is granted, it
 * opens a same-named file from the public Downloads folder as a PDF if one exists, and otherwise
 * opens the original URL. When permission is denied, it shows a message.
 */
package com.velnevio.mydefaultpname;

import android.os.Environment;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permissions.PermissionAction;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

final class EventInfoStoragePermissionCallback implements PermissionAction
{
	final EventInfoActivity activity;
	final String path;
	
	EventInfoStoragePermissionCallback(EventInfoActivity activity, String path)
	{
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	public final int getType()
	{
		return 3;
	}
	
	@Override
	public final void onGranted()
	{
		File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The local name is derived from the URL, so any Downloads file with that name is opened
		// in place of fetching the URL.
		File f = new File(root, UrlUtils.getUrlFileName(path));
		if (f.exists()) Navigator.openPdf(activity, f);
		else Navigator.openUrl(activity, path);
	}
	
	@Override
	public final void onDenied()
	{
		activity.showMessage(activity.getString(R.string.storage_required_permission_basic));
	}
	
}
