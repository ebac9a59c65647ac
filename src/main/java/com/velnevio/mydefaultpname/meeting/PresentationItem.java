package com.velnevio.mydefaultpname.meeting;

import java.util.concurrent.Callable;

/**
 * Batch task run by MeetingDataManager.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class PresentationItem implements Callable<Void> {

	final MeetingDataManager owner;
	final Iterable<MeetingData> items;

	PresentationItem(MeetingDataManager owner, Iterable<MeetingData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		for (MeetingData item : items) {
			// createOrUpdate inserts a row with a new id and updates one whose id exists.
			owner.dao.createOrUpdate(item);
		}
		// A Callable must return a value; Void allows only null.
		return null;
	}
}
