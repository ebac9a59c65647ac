package com.velnevio.mydefaultpname.menu;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonParseException;
import com.velnevio.mydefaultpname.di.NetworkModule;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Reads the menu JSON of the config (menusJson, presentationJson, ...) into a
 * {@link SecondaryMenuJson}.
 */
public final class SecondaryMenuParser {

	/**
	 * Only static use.
	 */
	private SecondaryMenuParser() {
	}

	/**
	 * @return the menu, or null when the text is empty or is not a menu
	 */
	public static SecondaryMenuJson parse(String json) {
		if (!TextChecks.isNotEmptyText(json)) {
			// Null or empty text is treated as no menu.
			return null;
		}
		try {
			// The network Gson reads the 0/1 and "yes" flags the server sends for booleans.
			return NetworkModule.createGson().fromJson(json, SecondaryMenuJson.class);
		} catch (JsonParseException e) {
			// Malformed JSON is reported to Crashlytics and callers get null, so the screen shows
			// no menu.
			Crashlytics.logException(e);
			return null;
		}
	}
}
