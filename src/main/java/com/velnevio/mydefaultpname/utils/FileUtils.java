package com.velnevio.mydefaultpname.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.velnevio.accesscba.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File methods.
 *
 */
public final class FileUtils {

	/**
	 * The notification a sync service shows while it runs in the foreground. It uses the
	 * "default" channel that the application creates on Android O and later, so it is only built
	 * there.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	public static Notification createSyncNotification(Context context) {
		// This Builder constructor exists only from O on, so callers must check the version before
		// calling.
		return new Notification.Builder(context, "default")
				.setContentTitle(context.getString(R.string.app_name_short))
				.setContentText(context.getString(R.string.synch_event_data))
				.setSmallIcon(R.drawable.ic_notification)
				.build();
	}

	/**
	 * Creates the folders above the file, if they are missing.
	 */
	public static void createParentDirectories(File file) {
		File parent = file.getParentFile();
		// The result of mkdirs is not looked at; a folder that could not be made shows up only
		// when the file is opened for writing.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

	/**
	 * Copies the bytes of source into dest, replacing dest.
	 */
	public static void copyFile(File source, File dest) throws IOException {
		// The nested try blocks close each stream on every path, and in is closed even when dest
		// cannot be opened.
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[8192];
				int read;
				// read may fill less than the buffer, so only the bytes it returned are written.
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Checks if the file name or URL ends in an image extension (jpg, jpeg, png or gif), ignoring
	 * case and any query string.
	 */
	public static boolean isImageFileName(String urlOrFilename) {
		// The extension is compared with its leading dot, so getExtension must return it in the
		// ".jpg" form.
		String extension = StringUtils.getExtension(urlOrFilename);
		return ".jpg".equals(extension)
				|| ".jpeg".equals(extension)
				|| ".png".equals(extension)
				|| ".gif".equals(extension);
	}

	/**
	 * Strips a leading "file://" from a file uri string, leaving the plain path.
	 */
	public static String stripFilePrefix(String uriString) {
		// Only the form with two slashes is stripped; "file:/sdcard/a.jpg" is returned unchanged.
		return uriString.startsWith("file://") ? uriString.substring("file://".length()) : uriString;
	}

	/**
	 * Resolves the file path behind a uri: a file uri gives its path, a content uri the media
	 * store's data column, and a document uri from external storage or the media provider the file
	 * it names. Returns null when no path can be found.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			// "primary:DCIM/photo.jpg" or "image:42"
			final String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the primary volume is resolved; ids of other volumes fall through to null.
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// The type before the colon is not checked; the id is always looked up among
				// external images.
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A plain content uri is asked for its data column directly, with no selection.
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		final String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
		// query returns null when no provider answers, which is reported as no path.
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws when the provider does not return the data column;
				// the cursor is still closed.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			return null;
		} finally {
			cursor.close();
		}
	}
}
