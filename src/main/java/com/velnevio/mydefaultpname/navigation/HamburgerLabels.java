package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.delimited.DelimitedFields;

/**
 * The labels of the navigation (hamburger) menu, sent in the config as one "@@@" separated string
 * and read by their position. A label that is absent reads as an empty string.
 */
public final class HamburgerLabels extends DelimitedFields {

	public HamburgerLabels(String labels) {
		// Null becomes empty text, so the superclass never receives null.
		super(labels == null ? "" : labels);
	}

	public final String getLabel(int index) {
		return getField(index);
	}

	/**
	 * Same as getLabel: both read the field at that position.
	 */
	public final String get(int index) {
		return getField(index);
	}
}
