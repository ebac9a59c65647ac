package com.velnevio.mydefaultpname.reporting;

/**
 * Reported to Crashlytics when the app falls back from an unexpected state, so it shows up in
 * the crash reports without stopping the app.
 */
public class ReportingException extends Exception {

	public ReportingException(String message) {
		// Only a message is carried. No cause is chained.
		super(message);
	}
}
