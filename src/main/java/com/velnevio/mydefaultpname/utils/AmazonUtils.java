package com.velnevio.mydefaultpname.utils;

import android.os.Build;

public final class AmazonUtils {

	/**
	 * True on Amazon (Kindle Fire) devices, which use the Amazon app store instead of Google
	 * Play.
	 */
	public static boolean isAmazonDevice() {
		// The constant is on the left, so a null MANUFACTURER gives false.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
