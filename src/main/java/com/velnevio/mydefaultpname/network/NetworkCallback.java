package com.velnevio.mydefaultpname.network;

/**
 * One download step. FeatureAccess runs download() only when isEnabled() says the step is
 * wanted for the current event.
 */
public interface NetworkCallback {

	/**
	 * True when this download is wanted now, for example when the event config turns the feature
	 * on or the stored copy is out of date.
	 */
	boolean isEnabled();

	/**
	 * Runs the download on the calling thread and reports whether it succeeded.
	 */
	boolean download();
}
