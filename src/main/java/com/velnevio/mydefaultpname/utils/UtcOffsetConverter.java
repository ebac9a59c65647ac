package com.velnevio.mydefaultpname.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class UtcOffsetConverter {

	private long offsetMillis;

	private Calendar calendar;

	/**
	 * The device zone's offset is its raw offset (ZONE_OFFSET) with its daylight saving now
	 * (DST_OFFSET), so that an event time shows at the event's own clock time in any device zone.
	 * For example, an offset of -5 in UTC+0 gives -5 h = -18,000,000 ms.
	 */
	public UtcOffsetConverter(int utcOffsetHours) {
		calendar = Calendar.getInstance();
		// the given offset, plus the device's zone offset
		offsetMillis = TimeUnit.HOURS.toMillis(utcOffsetHours) + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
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
