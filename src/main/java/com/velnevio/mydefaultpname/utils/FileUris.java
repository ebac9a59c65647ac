package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class FileUris {

	/**
	 * The uri under which another app may open the file: from Nougat on a content uri from the
	 * app's FileProvider (authority package name plus .fileprovider), since file uris may not be
	 * passed there; before Nougat a plain file uri.
	 */
	public static Uri getFileUri(Context context, File file) {
		if (DeviceUtils.isNougatOrLater()) {
			// The file must lie under a path the provider declares, or getUriForFile throws
			// IllegalArgumentException.
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		}
		return Uri.fromFile(file);
	}
}
