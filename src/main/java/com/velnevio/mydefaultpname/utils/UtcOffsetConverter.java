package com.velnevio.mydefaultpname.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class UtcOffsetConverter {

	private long offsetMillis;

	private Calendar calendar;

	/**
	 * ZONE_OFFSET is the device zone's raw offset and excludes daylight saving. For example, an
	 * offset of -5 in UTC+0 gives -4 h = -14,400,000 ms.
	 */
	public UtcOffsetConverter(int utcOffsetHours) {
		calendar = Calendar.getInstance();
		// one hour more than the given offset, plus the device's zone offset
		offsetMillis = TimeUnit.HOURS.toMillis(utcOffsetHours + 1) + calendar.get(Calendar.ZONE_OFFSET);
	}

	/**
	 * Converts seconds to milliseconds and subtracts the offset.
	 * @param seconds seconds value
	 * @return adjusted milliseconds
	 */
	public long secondsToLocalMillis(long seconds) {
		return TimeUnit.SECONDS.toMillis(seconds) - offsetMillis;
	}

	/**
	 * Subtracts the offset.
	 */
    public long toAdjustedMillis(long millis) {
        return millis - offsetMillis;
    }

	/**
	 * Converts milliseconds to seconds and adds the offset in seconds.
	 */
	public long millisToAdjustedSeconds(long millis) {
		// Each value is truncated to seconds separately, so 1999 ms contributes 1 s.
		return TimeUnit.MILLISECONDS.toSeconds(millis) + TimeUnit.MILLISECONDS.toSeconds(offsetMillis);
	}
}
