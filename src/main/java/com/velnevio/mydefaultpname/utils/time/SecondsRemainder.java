/*
 * Splits a count of seconds into whole days, hours and minutes and returns the seconds left over,
 * clamped at zero. For example, 90061 is one day, one hour, one minute and one second, so it
 * returns 1.
 */
package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Calculates the seconds part of the remaining time, after whole days, hours and minutes.
 *
 */
public final class SecondsRemainder implements TimeRemainder {

    @Override
    public int remainder(long second) {
        long days = (int) TimeUnit.SECONDS.toDays(second);
		long hours = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.SECONDS.toMinutes(second)
                - TimeUnit.DAYS.toMinutes(days)
                - TimeUnit.HOURS.toMinutes(hours);
		long seconds = TimeUnit.SECONDS.toSeconds(second)
                - TimeUnit.DAYS.toSeconds(days)
                - TimeUnit.HOURS.toSeconds(hours)
                - TimeUnit.MINUTES.toSeconds(minutes);
        // A negative input, meaning the end time has already passed, leaves a negative leftover,
        // so the clamp returns 0.
        return (int) Math.max(0, seconds);
    }
}
