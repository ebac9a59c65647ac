// Stand-in for com.crashlytics.android.Crashlytics (crash reporting, which no registry here
// serves and which could not reach its service anyway): reports go to android.util.Log instead.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    public Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception (user " + userIdentifier + ")", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
