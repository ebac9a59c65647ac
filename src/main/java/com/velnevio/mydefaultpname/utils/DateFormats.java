package com.velnevio.mydefaultpname.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    /**
     * These formats are shared statically, and SimpleDateFormat is not thread-safe, so use them
     * from one thread. "EEEE" is the full weekday name.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
    public static final SimpleDateFormat dayDateFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US);
}
