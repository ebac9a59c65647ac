/*
 * Holds a single key string, with a getter and no setter.
 */
package com.velnevio.mydefaultpname.container;

public final class ContainerKey {
	
	private String key;
	
	public final String getKey() {
		return key;
	}
	
}
