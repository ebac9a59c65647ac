package com.velnevio.mydefaultpname.delimited;

/**
 * The login screen texts of an app (AppInfo loginLabels), "@@@" separated and read by position.
 * A label that is absent reads as an empty string.
 */
public final class LoginLabels extends DelimitedFields {

	public LoginLabels(String loginLabels) {
		// A null string is treated as empty, so every index reads as an absent label.
		super(loginLabels == null ? "" : loginLabels);
	}

	public final String getLabel(int index) {
		return getField(index);
	}
}
