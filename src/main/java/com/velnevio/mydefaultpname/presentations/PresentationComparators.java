package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

/**
 * Class holding different comparator objects to sort a presentation.
 */

public final class PresentationComparators {

	/**
	 * Compares two Presentation objects based on the session number.
	 */
	public static final class SessionNumberComparator implements
			Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			Presentation p1 = (Presentation) lhs;
			Presentation p2 = (Presentation) rhs;

			// A missing session number on either side drops to session name order. Equal numbers
			// also break on session name. Numbers are compared case-insensitively as text, so "10"
			// sorts before "9".
			if (p1.getPresentationData().getSessionNumber() == null
					|| p2.getPresentationData().getSessionNumber() == null) {
				return p1.getSessionName().compareToIgnoreCase(
						p2.getSessionName());
			} else if (p1.getPresentationData().getSessionNumber()
					.equals(p2.getPresentationData().getSessionNumber())) {
				return p1.getSessionName().compareToIgnoreCase(
						p2.getSessionName());
			} else {
				return p1.getPresentationData().getSessionNumber()
						.compareToIgnoreCase(
								p2.getPresentationData().getSessionNumber());
			}

		}
	}

	/**
	 * Compares two Presentation objects based on the session name
	 */
	public static final class SessionNameComparator implements
			Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			Presentation p1 = (Presentation) lhs;
			Presentation p2 = (Presentation) rhs;

			// Throws NullPointerException if either session name is null.
			return p1.getSessionName().compareToIgnoreCase(p2.getSessionName());
		}

	}

	/**
	 * Compares two Presentation objects based on the session name if the start
	 * times are the same.
	 */
	public static final class StartTimeSessionNameComparator implements
			Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			Presentation p1 = (Presentation) lhs;
			Presentation p2 = (Presentation) rhs;

			// Start times are compared as strings, and items that start together are ordered by
			// session name.
			if (p1.getStartUNIX().equals(p2.getStartUNIX())) {
				return p1.getSessionName().compareToIgnoreCase(
						p2.getSessionName());
			} else {
				return p1.getStartUNIX()
						.compareToIgnoreCase(p2.getStartUNIX());
			}

		}
	}

}
