/*
 * Orders Presentation objects by start-time string, then by alphanumeric code, then by sort title,
 * then by title, each compared case-insensitively. Arguments are cast, so only Presentation
 * instances may be passed.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Compares two Presentation objects based on the alphanumeric code of the
 * presentation.
 */

public final class PresentationAlphaComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		Presentation p1 = (Presentation) lhs;
		Presentation p2 = (Presentation) rhs;

		// Start times compare as strings, so they order lexicographically: "900" sorts after
		// "1000" because '9' > '1'.
		if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
			// Codes decide only when both are non-empty; "A12" against "" skips to sort titles.
			if (TextChecks.isNotEmptyText(p1.getAlphaNum())
					&& TextChecks.isNotEmptyText(p2.getAlphaNum())) {
				// Character by character, so "A10" sorts before "A9".
				return p1.getAlphaNum().compareToIgnoreCase(p2.getAlphaNum());
			} else if (TextChecks.isNotEmptyText(p1.getTitleSorting())
					&& TextChecks.isNotEmptyText(p2.getTitleSorting())) {
				return p1.getTitleSorting().compareToIgnoreCase(
						p2.getTitleSorting());
			} else {
				return p1.getTitle().compareToIgnoreCase(p2.getTitle());
			}

		} else {
			return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
		}

	}
}
