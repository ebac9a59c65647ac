package com.velnevio.mydefaultpname.popups;

/**
 * Posted on the event bus to show a short iOS-style message (IosToastActivity) over the current
 * screen, for example when the account may not open something.
 */
public final class InsufficientAccessEvent {

	private final String message;
	/**
	 * Milliseconds, as given to the constructor. Zero or negative values are passed on unchanged.
	 */
	private final long duration;
	/**
	 * Colours are kept as strings and passed on as given. This class neither parses nor checks
	 * them.
	 */
	private final String backgroundColor;
	private final String textColor;

	/**
	 * @param duration how long the message shows, in milliseconds
	 */
	public InsufficientAccessEvent(String message, long duration, String backgroundColor, String textColor) {
		this.message = message;
		this.duration = duration;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	public final String getMessage() {
		return message;
	}

	public final long getDuration() {
		return duration;
	}

	public final String getBackgroundColor() {
		return backgroundColor;
	}

	public final String getTextColor() {
		return textColor;
	}
}
