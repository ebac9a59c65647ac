package com.velnevio.mydefaultpname.utils;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Hardware checks. Both read the application's package manager, so the application instance must
 * exist.
 */
public final class DeviceFeatures {

	/**
	 * FEATURE_CAMERA means a camera facing away from the screen, so a device with only a front
	 * camera returns false.
	 */
	public static boolean hasCamera() {
		return EventScribeApplication.getInstance().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * False on tablets and other devices that cannot place calls or send texts.
	 */
	public static boolean hasTelephony() {
		return EventScribeApplication.getInstance().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}
