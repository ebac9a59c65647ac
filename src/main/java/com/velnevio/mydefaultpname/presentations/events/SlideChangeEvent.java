package com.velnevio.mydefaultpname.presentations.events;

/**
 * Bus event telling the presentation player service which slide is now shown, so it loads that
 * slide's audio.
 */
public final class SlideChangeEvent {

	private final int slide;

	/**
	 * @param slide the 0-based pager position of the slide
	 */
	public SlideChangeEvent(int slide) {
		// Zero-based pager position. Add 1 when comparing with PlayRequestEvent ids.
		this.slide = slide;
	}

	public final int getSlide() {
		return slide;
	}
}
