package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event asking the presentation player service to play the current slide's audio.
 */
public final class PlayRequestEvent {

	private final int id;

	/**
	 * @param id the 1-based number of the slide shown when play was asked for
	 */
	public PlayRequestEvent(int id) {
		// One-based, unlike SlideChangeEvent's 0-based position. The first slide is 1.
		this.id = id;
	}

	public final int getId() {
		return id;
	}
}
