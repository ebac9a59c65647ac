package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event posted by the presentation player service when slide audio starts playing, so the
 * slide show can show its pause control.
 */
public final class PlaybackStartedEvent {

	private final int slide;

	public PlaybackStartedEvent(int slide) {
		// The slide number is stored as given, with no range check.
		this.slide = slide;
	}
}
