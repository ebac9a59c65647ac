package com.velnevio.mydefaultpname.reporting;

/**
 * One tallied item in the metrics upload: the item id, how many times it was seen, and whether
 * the count is of taps ("Tap") or views ("View").
 */
public final class ReportEntry {

	private final long dataId;
	private final long count;
	/**
	 * Holds "Tap" or "View". Any other text is stored without a check.
	 */
	private final String method;

	public ReportEntry(long dataId, long count, String method) {
		this.dataId = dataId;
		this.count = count;
		this.method = method;
	}
}
