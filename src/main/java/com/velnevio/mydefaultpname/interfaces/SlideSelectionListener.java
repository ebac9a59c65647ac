package com.velnevio.mydefaultpname.interfaces;

/**
 * Told which slide was picked from a slide list.
 */
public interface SlideSelectionListener {

	/**
	 * @param slideNumber the 1-based number of the picked slide
	 */
	void goToSlide(int slideNumber);

}
