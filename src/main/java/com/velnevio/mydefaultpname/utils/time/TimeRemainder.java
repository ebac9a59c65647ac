package com.velnevio.mydefaultpname.utils.time;

/**
 * One part (days, hours, minutes or seconds) of a remaining time.
 */
public interface TimeRemainder {

	/**
	 * @param second the remaining time in seconds
	 * @return the part this calculator stands for, never negative
	 */
	int remainder(long second);
}
