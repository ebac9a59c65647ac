package com.velnevio.mydefaultpname.utils;

/**
 * Joins text parts for display.
 *
 */
public final class TextJoiner {

	/**
	 * Joins two parts with ", ", leaving out an empty one, so no stray separator remains:
	 * ("Boston", "MA") gives "Boston, MA", ("Boston", null) gives "Boston", and two empty parts
	 * give "".
	 */
	public static String joinWithComma(String first, String second) {
		boolean hasFirst = TextChecks.isNotEmptyText(first);
		boolean hasSecond = TextChecks.isNotEmptyText(second);
		if (hasFirst && hasSecond) {
			return first + ", " + second;
		} else if (hasFirst) {
			return first;
		} else if (hasSecond) {
			return second;
		}
		// Never null, so the result can be set on a view directly.
		return "";
	}
}
