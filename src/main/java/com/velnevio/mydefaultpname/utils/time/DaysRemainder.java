package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Calculates the whole days of the remaining time.
 *
 */
public final class DaysRemainder implements TimeRemainder {

    /**
     * 90061 seconds gives 1. A negative remaining time is clamped to 0.
     */
    @Override
    public int remainder(long second) {
        // toDays truncates toward zero, so 86399 seconds gives 0.
        long days = TimeUnit.SECONDS.toDays(second);
        return (int) Math.max(days, 0);
    }
}
