/*
 * Static pass-throughs sending a log message or a non-fatal throwable to Crashlytics.
 */
package com.velnevio.mydefaultpname.reporting;

import com.crashlytics.android.Crashlytics;

public final class CrashLogger {

    public static void log(final String str) {
        Crashlytics.log(str);
    }

    public static void logException(final Throwable th) {
        Crashlytics.logException(th);
    }

}
