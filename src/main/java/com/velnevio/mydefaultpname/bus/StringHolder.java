/*
 * Carries a single string, set once in the constructor.
 */
package com.velnevio.mydefaultpname.bus;

public final class StringHolder {

	private String value = null;
	public StringHolder(String value) {
		this.value = value;
	}
	public final String getValue() {
	
		return value;
	}

}
