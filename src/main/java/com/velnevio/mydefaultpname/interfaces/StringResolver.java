/*
 * Single-method contract that maps a resource id given as a string, plus a default string, to a
 * string.
 */
package com.velnevio.mydefaultpname.interfaces;

public interface StringResolver {

	public String resolve(final String resId, final String defStr);
	
}
