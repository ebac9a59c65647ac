package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Calculates the hours part of the remaining time, after whole days.
 *
 */
public final class HoursRemainder implements TimeRemainder {

    /**
     * Subtracting whole days leaves 0 to 23 for non-negative input, e.g. 90061 seconds gives 1
     * day, 1 hour. Negative input returns 0.
     */
    @Override
    public int remainder(long second) {
        long days = TimeUnit.SECONDS.toDays(second);
        // 90061 seconds is 25 whole hours, minus 24 for one day, which leaves 1. Negative input
        // truncates to between -23 and 0, and max then clamps it to 0.
        long hours = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(days);
        return (int) Math.max(hours, 0);
    }
}
