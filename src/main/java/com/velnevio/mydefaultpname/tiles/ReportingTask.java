/*
 * Runnable that inserts one prepared ReportingData record through its tracker's ReportingDao;
 * TileEventTracker starts one on a new thread for each reported event.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.reporting.ReportingData;

final class ReportingTask implements Runnable {

	final TileEventTracker tracker;
	final ReportingData data;
	
	ReportingTask(TileEventTracker tracker, ReportingData data) {
		this.tracker = tracker;
		this.data = data;
	}

	@Override
	public final void run() {
		this.tracker.reporter.insert(this.data);
	}
}
