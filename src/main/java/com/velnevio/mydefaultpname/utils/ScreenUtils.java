/*
 * Answers layout questions from the context's resources. A small screen is one where the islarge
 * boolean resource is false; landscape comes from the current configuration's orientation.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.velnevio.accesscba.R;

public final class ScreenUtils {

	public static boolean isSmallScreen(Context context) {
		return !context.getResources().getBoolean(R.bool.islarge);
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
