package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

/**
 * Batch task run by SponsorScreenProgressDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SponsorScreenProgressBatchTask implements Callable<Void> {

	final SponsorScreenProgressDao owner;
	final Iterable<SponsorScreenProgress> items;

	SponsorScreenProgressBatchTask(SponsorScreenProgressDao owner, Iterable<SponsorScreenProgress> items) {
		this.owner = owner;
		this.items = items;
	}

	/**
	 * Rows are written in iteration order, and the first exception ends the loop. An empty
	 * iterable writes nothing and returns null.
	 */
	@Override
	public final Void call() throws Exception {
		for (SponsorScreenProgress item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
