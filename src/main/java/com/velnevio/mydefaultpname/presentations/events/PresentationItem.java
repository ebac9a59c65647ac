package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event posted by the presentation player service when a slide's audio has played to its end.
 */
public final class PresentationItem {

	private final int slidePosition;

	/**
	 * @param slidePosition the 0-based pager position of the slide whose audio ended
	 */
	public PresentationItem(int slidePosition) {
		// Zero-based, so the first slide is 0. PlayRequestEvent counts from 1.
		this.slidePosition = slidePosition;
	}

	public final int getSlidePosition() {
		return slidePosition;
	}
}
