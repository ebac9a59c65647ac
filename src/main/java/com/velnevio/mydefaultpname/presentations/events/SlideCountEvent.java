package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event posted when a slide show starts, so the presentation player service collects the
 * audio of every slide.
 */
public final class SlideCountEvent {

	private final boolean audioFallback;

	/**
	 * @param audioFallback whether the updated slides, and their audio, are shown
	 */
	public SlideCountEvent(boolean audioFallback) {
		// False means the receiver does not show the updated slides or their audio.
		this.audioFallback = audioFallback;
	}

	public final boolean isAudioFallback() {
		return audioFallback;
	}
}
