package com.velnevio.mydefaultpname.delimited;

/**
 * The event's custom labels, sent in the config as one "@@@" separated string and read by their
 * position. A label that is absent reads as an empty string.
 */
public final class LabelProvider extends DelimitedFields {

	public LabelProvider(String labels) {
		// A null string is treated as empty, so every index reads as an absent label.
		super(labels == null ? "" : labels);
	}

	public final String getLabel(int index) {
		return getField(index);
	}

	/**
	 * Same as getLabel, under a shorter name.
	 */
	public final String get(int index) {
		return getField(index);
	}
}
