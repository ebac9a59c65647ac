package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

/**
 * Batch task run by SponsorScreenWidgetDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SponsorScreenWidgetBatchTask implements Callable<Void> {

	final SponsorScreenWidgetDao owner;
	final Iterable<SponsorScreenWidget> items;

	SponsorScreenWidgetBatchTask(SponsorScreenWidgetDao owner, Iterable<SponsorScreenWidget> items) {
		this.owner = owner;
		this.items = items;
	}

	/**
	 * Rows are written in iteration order, and the first exception ends the loop. An empty
	 * iterable writes nothing and returns null.
	 */
	@Override
	public final Void call() throws Exception {
		for (SponsorScreenWidget item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
