package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event posted by the presentation player service once a slide's audio is ready.
 */
public final class StopEvent {

	private final int id;

	public StopEvent(int id) {
		// The id is stored as given, with no range check.
		this.id = id;
	}
}
