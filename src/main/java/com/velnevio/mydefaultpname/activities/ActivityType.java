package com.velnevio.mydefaultpname.activities;

/**
 * Screens that are opened by type through {@link ActivityIntents}.
 */
public enum ActivityType {
	/**
	 * Adding a value needs a matching case in ActivityIntents.createIntent.
	 */
	EXHIBITOR_HUB,
	BOOTH_SPEAKER
}
