package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Calculates the minutes part of the remaining time, after whole days and hours.
 *
 */
public final class MinutesRemainder implements TimeRemainder {
	
    /**
     * Subtracting whole days and hours leaves 0 to 59 for non-negative input, e.g. 90061 seconds
     * gives 1 day, 1 hour, 1 minute. Negative input returns 0.
     */
    @Override
    public int remainder(long second) {
        long days = (int) TimeUnit.SECONDS.toDays(second);
        long hours = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(days);
		long minutes = TimeUnit.SECONDS.toMinutes(second)
                - TimeUnit.DAYS.toMinutes(days)
                - TimeUnit.HOURS.toMinutes(hours);
        return (int) Math.max(minutes, 0);
    }
}
