package com.velnevio.mydefaultpname.exceptions;

/**
 * Reported when a queued item cannot be sent.
 */
public class SyncException extends Exception {

	/**
	 * Carries only a message, and any underlying cause is not attached.
	 */
	public SyncException(String message) {
		super(message);
	}
}
