package com.velnevio.mydefaultpname.reporting;

/**
 * Holds the sink that reporting rows are saved to. initialize sets the database-backed
 * {@link ReportingSaver} once; later calls keep it.
 */
public final class ReportingStore {

	private static ReportingSink sink = null;

	private ReportingStore() {
	}

	/**
	 * Synchronized, so racing calls still create only one saver.
	 */
	public static synchronized void initialize() {
		if (sink == null) {
			sink = new ReportingSaver();
		}
	}

	public static synchronized ReportingSink getSink() {
		// Null until initialize has run, so callers must initialize first.
		return sink;
	}
}
