/*
 * Orders PresentationData by numeric super-session order when both items have labels and their
 * order strings differ. Otherwise it compares start time, then session start, then session end,
 * then sort title.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

/**
 * Compares two PresentationData objects based on super session order, falling
 * back to start times and title.
 */

public final class SuperSessionComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		PresentationData p1 = (PresentationData) lhs;
		PresentationData p2 = (PresentationData) rhs;

		return compareSuperSession(p1, p2);
	}

	private static int compareSuperSession(PresentationData p1, PresentationData p2) {
		// Order strings are checked as text first, so equal strings skip parsing. "2" and "2.0"
		// differ as text but parse equal, and then sort titles decide.
		if (p1.getSuperSessionLabel() != null && p2.getSuperSessionLabel() != null
				&& !p1.getSuperSessionOrder().equals(p2.getSuperSessionOrder())) {
			try {
				float order1 = Float.parseFloat(p1.getSuperSessionOrder());
				float order2 = Float.parseFloat(p2.getSuperSessionOrder());
				if (order1 == order2) {
					return p1.getTitleSorting().compareToIgnoreCase(p2.getTitleSorting());
				}
				// Numeric comparison puts "9" before "10", unlike string comparison.
				if (order1 > order2) {
					return 1;
				}
				return -1;
			} catch (NumberFormatException e) {
				// orders that are not numbers fall through to the time comparison
			}
		}
		// Reached when a label is missing, the order strings match, or an order fails to parse.
		if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
			if (p1.getSessionStartUnix().equals(p2.getSessionStartUnix())) {
				if (p1.getSessionEndUnix().equals(p2.getSessionEndUnix())) {
					// This tie-break and the two session-time checks use case-sensitive compareTo;
					// only the start-time comparison below ignores case.
					return p1.getTitleSorting().compareTo(p2.getTitleSorting());
				}
				return p1.getSessionEndUnix().compareTo(p2.getSessionEndUnix());
			}
			return p1.getSessionStartUnix().compareTo(p2.getSessionStartUnix());
		}
		return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
	}

}
