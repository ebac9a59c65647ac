package com.velnevio.mydefaultpname.account;

/**
 * Posted by CreateAccountService when an account could not be created: a popup title and the
 * message to show under it.
 */
public final class AccountCreationErrorEvent {

	/**
	 * Both texts are fixed at construction and shown together as one popup.
	 */
	private final String title;
	private final String message;

	public AccountCreationErrorEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public final String getTitle() {
		return title;
	}

	public final String getMessage() {
		return message;
	}
}
