/*
 * Small device helpers. They check the SDK version, open PopupActivity with a title and message,
 * convert dp to pixels, and report screen dimensions from the application instance's display
 * metrics.
 */
package com.velnevio.mydefaultpname.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.popups.PopupActivity;

@SuppressLint("NewApi")
public final class DeviceUtils {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

	public static boolean isNougatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

    public static void startPopup(Context context, CharSequence title, CharSequence message) {
        Intent popupIntent = PopupActivity.createIntent(context, title, message);
        context.startActivity(popupIntent);
    }

    public static int dpToPx(float dp) {
        float scale = EventScribeApplication.getInstance().getResources().getDisplayMetrics().density;
        // The result is rounded to the nearest pixel: at density 1.5, 15 dp gives 22.5, which
        // rounds to 23.
        return Math.round(dp * scale);
    }

    /**
     * On a square screen both this method and getSmallerScreenDimension return the width.
     */
    public static int getLargerScreenDimension() {
        int height =  EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
        int width =  EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        if (height > width) {
            return height;
        }
        return width;
    }

    public static int getSmallerScreenDimension() {
        int height =  EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
        int width =  EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        if (width > height) {
            return height;
        }
        return width;
    }
}
