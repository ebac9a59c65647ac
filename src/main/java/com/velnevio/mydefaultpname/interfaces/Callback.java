package com.velnevio.mydefaultpname.interfaces;

/**
 * An action run later, once something it waits for is ready.
 */
public interface Callback {

	/**
	 * Run once, when the awaited thing is ready; it takes and returns nothing.
	 */
	void invoke();

}
