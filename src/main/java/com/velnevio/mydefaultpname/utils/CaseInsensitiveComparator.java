/*
 * Sorts strings alphabetically regardless of case; both arguments are cast to String, so other
 * element types throw.
 */
package com.velnevio.mydefaultpname.utils;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
