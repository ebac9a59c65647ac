package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.delimited.DelimitedFields;

/**
 * The scavenger hunt texts of an event (ConfigInfo tasksText), "@@@" separated and read by
 * position. A text that is absent reads as an empty string.
 */
public final class TaskStrings extends DelimitedFields {

	public TaskStrings(String tasksText) {
		// Null becomes an empty string, so the parent never receives null text.
		super(tasksText == null ? "" : tasksText);
	}

	public final String getText(int index) {
		return getField(index);
	}

	/**
	 * Same as getText; both read the field at index.
	 */
	public final String getString(int index) {
		return getField(index);
	}
}
