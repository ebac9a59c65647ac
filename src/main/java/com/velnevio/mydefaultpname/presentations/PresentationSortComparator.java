/*
 * Orders Presentation objects by start-time string. Ties fall to AppUtils.compareNumbers on the
 * alphanumeric codes, then to sort titles, then to titles.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Compares two Presentation objects based on numerical order of alphanumeric
 * order.
 */

public final class PresentationSortComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		Presentation p1 = (Presentation) lhs;
		Presentation p2 = (Presentation) rhs;

		if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
			// When AppUtils.isDifferentNonEmpty returns false, the codes are skipped and sort
			// titles are tried.
			if (AppUtils.isDifferentNonEmpty(p1.getAlphaNum(), p2.getAlphaNum())) {
				return AppUtils.compareNumbers(p1.getAlphaNum(),
						p2.getAlphaNum());
			} else if (TextChecks.isNotEmptyText(p1.getTitleSorting()) && TextChecks.isNotEmptyText(p2.getTitleSorting())) {
				// Both sort titles must be non-empty; otherwise plain titles decide.
				return p1.getTitleSorting().compareToIgnoreCase(p2.getTitleSorting());
			} else {
				return p1.getTitle().compareToIgnoreCase(p2.getTitle());
			}
		} else {
			return p1.getStartUNIX().compareToIgnoreCase(p2.getStartUNIX());
		}
	}
}
