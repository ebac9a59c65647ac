/*
 * Immutable holder of two strings fixed at construction; either may be null, since the constructor
 * checks neither.
 */
package com.velnevio.mydefaultpname.bus;

public final class StringPair {

	private final String first;
	private final String second;
	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}
	public final String getFirst() {
	
		return first;
	}
	public final String getSecond() {
	
		return second;
	}

}
