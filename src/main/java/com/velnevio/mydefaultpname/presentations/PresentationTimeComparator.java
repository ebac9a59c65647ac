/*
 * Orders Presentation objects by start-time string, then end-time string, then alphanumeric code,
 * sort title and title. All comparisons are case-insensitive string comparisons.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Compares two Presentation objects based on the time of the presentation.
 */

public final class PresentationTimeComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		Presentation p1 = (Presentation) lhs;
		Presentation p2 = (Presentation) rhs;

		if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
			// Same start: the earlier end string comes first, e.g. ending "1030" sorts before
			// ending "1100".
			if (!p1.getEndUnix().equals(p2.getEndUnix())) {
				return p1.getEndUnix().compareToIgnoreCase(p2.getEndUnix());
			} else {
				// Codes decide only when both are non-empty; otherwise sort titles are tried.
				if (TextChecks.isNotEmptyText(p1.getAlphaNum())
						&& TextChecks.isNotEmptyText(p2.getAlphaNum())) {
					return p1.getAlphaNum()
							.compareToIgnoreCase(p2.getAlphaNum());
				} else if (TextChecks.isNotEmptyText(p1.getTitleSorting())
						&& TextChecks.isNotEmptyText(p2.getTitleSorting())) {
					return p1.getTitleSorting().compareToIgnoreCase(
							p2.getTitleSorting());
				} else {
					return p1.getTitle().compareToIgnoreCase(p2.getTitle());
				}
			}
		} else {
			return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
		}

	}
}
