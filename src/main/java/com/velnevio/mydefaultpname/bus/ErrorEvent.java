package com.velnevio.mydefaultpname.bus;

/**
 * Bus event carrying an error message for the user; AppEventListener shows it in a popup.
 */
public final class ErrorEvent {

	private final String message;

	public ErrorEvent(String message) {
		// The message is kept as given; null is not replaced here.
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}

}
