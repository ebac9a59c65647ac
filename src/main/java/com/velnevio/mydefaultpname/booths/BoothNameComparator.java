package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Comparator;

/**
 * Comparator object for sorting booths by sort name.
 */
public final class BoothNameComparator implements Comparator<Object> {

	/**
	 * Compares two booths by sort name, or by display name when either sort name is empty.
	 * 
	 * @param a
	 *            the object a, a cast to BoothData
	 * @param b
	 *            the object b, a cast to BoothData
	 * @return negative if a < b; 0 if a = b; or positive if a > b
	 */
	@Override
	public int compare(Object a, Object b) {
		final String a1;
		final String b1;
		
		BoothData aObj = (BoothData) a;
		BoothData bObj = (BoothData) b;

		// Sort names are used only when both booths have one; otherwise both fall back to display
		// names so the two sides are always compared by the same kind of key.
		if (TextChecks.isNotEmptyText(aObj.getNameSort()) && TextChecks.isNotEmptyText(bObj.getNameSort())) {
			a1 = aObj.getNameSort();
			b1 = bObj.getNameSort();
			// String.compareTo is case-sensitive, so upper-case names sort before lower-case ones.
			return a1.compareTo(b1);
		} else {
			a1 = aObj.getCompanyDisplayName(false);
			b1 = bObj.getCompanyDisplayName(false);
			return a1.compareTo(b1);
		}
	}
}
