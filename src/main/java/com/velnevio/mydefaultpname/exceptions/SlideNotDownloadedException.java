package com.velnevio.mydefaultpname.exceptions;

/**
 * Reported when a slide image is not in the download cache.
 */
public class SlideNotDownloadedException extends Exception {

	/**
	 * The message goes to Exception unchanged, and no cause is attached.
	 */
	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
