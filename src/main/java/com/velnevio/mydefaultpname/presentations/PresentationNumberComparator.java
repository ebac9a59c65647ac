/*
 * Orders presentations by number with null numbers first: two nulls compare equal, and two
 * non-null numbers are compared with their own compareTo.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public final class PresentationNumberComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		Presentation p1 = (Presentation)o1;
		Presentation p2 = (Presentation)o2;
		
		
		if(p1.getNumber() == null &&
				p2.getNumber() == null) {
			return 0;
		} else if(p1.getNumber() == null) {
			return -1;
		} else if(p2.getNumber() == null) {
			return 1;
		} else {
			return p1.getNumber().compareTo(p2.getNumber());
		}
	}
}
