package com.velnevio.mydefaultpname.bitly;

import android.content.Context;
import android.provider.MediaStore;

import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Saves a shareable's file to the device's photo roll and tells the user how it went.
 */
public final class ImageSaver {

	private final Context context;
	private final Shareable shareable;

	public ImageSaver(Context context, Shareable shareable) {
		this.context = context;
		this.shareable = shareable;
	}

	public void save() {
		File file = shareable.getShareFile();
		// A shareable with no file gets the same failure toast as a failed insert.
		if (file == null) {
			ToastUtil.showToast(context, "Unable to save picture.");
			return;
		}
		try {
			// The file's name becomes the picture's title, and no description is given.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
			ToastUtil.showToast(context, "Picture saved.");
		} catch (FileNotFoundException e) {
			Crashlytics.logException(e);
			ToastUtil.showToast(context, "Unable to save picture.");
		}
	}
}
