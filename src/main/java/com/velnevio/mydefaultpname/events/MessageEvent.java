package com.velnevio.mydefaultpname.events;

/**
 * Bus event carrying a message for the user.
 */
public final class MessageEvent {

	/**
	 * Final, so the message is set once when the event is created.
	 */
	private final String message;

	public MessageEvent(String message) {
		this.message = message;
	}
}
