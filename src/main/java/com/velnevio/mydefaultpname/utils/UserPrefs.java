package com.velnevio.mydefaultpname.utils;

import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Preference helpers for the current user.
 *
 */
public final class UserPrefs {

	// return shared prefs
	public static SharedPreferences getPrefs() {
		return EventScribeApplication.getInstance()
				.getSharedPreferences("CurrentUser", 0);
	}

	/** Puts a String value in the preferences */
	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		editor.apply();
	}

	/** Puts a long value in the preferences */
	public static void putLong(String key, long value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static String getString(String key) {
		// Missing keys read as the text -1, which hasValue treats as no value.
		return getPrefs().getString(key, "-1");
	}

	/** Saves the currently loaded eventID and clientID for quick reference */
	public static void saveLoadedIds(String eventID, String clientID) {
		putString("loadedEventID", eventID);
		putString("loadedClientID", clientID);
	}

	/**
	 * The key and id are joined with no separator, so key a plus id 12 and key a1 plus id 2 share
	 * one entry.
	 */
	public static String getStringForIds(String key, String id) {
		return getString(key + id);
	}

	public static void putStringWithSuffix(String key, String value,
			String suffix) {
		putString(key + suffix, value);
	}

	public static boolean hasValue(String key, String id) {
		return !"-1".equals(getString(key + id));
	}
}
