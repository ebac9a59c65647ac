package com.velnevio.mydefaultpname.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    /**
     * These formats are shared statically, and SimpleDateFormat is not thread-safe, so use them
     * from one thread. "cccc" is the full stand-alone weekday name.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("cccc, MMMM d, yyyy", Locale.US);
    public static final SimpleDateFormat dayDateFormat = new SimpleDateFormat("cccc, MMMM d", Locale.US);
}
