package com.velnevio.mydefaultpname.utils;

import android.content.Context;

import java.io.File;

/**
 * Removes files from the app's cache folder.
 */
public final class CacheCleaner {

	/**
	 * Removes the temporary copies in cache/images/ (photos taken with the camera and the files
	 * copied there to be shared through the FileProvider). Run at each start of an event.
	 */
	public static void clean(Context context) {
		// Only the contents are removed; the images folder itself stays.
		deleteContents(new File(context.getCacheDir(), "images"));
	}

	/**
	 * Removes everything in the cache folder. Run when an event's data is cleaned.
	 */
	public static void clearCache(Context context) {
		// The cache folder itself stays; only what is inside it is removed.
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null when the folder is missing, is not a folder, or cannot be read;
		// nothing is removed then.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children go first because File.delete fails on a non-empty folder. Failed deletes
			// are ignored and the file is left in place.
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
