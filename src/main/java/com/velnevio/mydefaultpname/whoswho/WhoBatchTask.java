package com.velnevio.mydefaultpname.whoswho;

import java.util.concurrent.Callable;

/**
 * Batch task run by WhoDataHelper.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class WhoBatchTask implements Callable<Void> {

	final WhoDataHelper owner;
	final Iterable<WhoData> items;

	WhoBatchTask(WhoDataHelper owner, Iterable<WhoData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		for (WhoData item : items) {
			// The dao is read from owner each time call runs, so it must be ready then, not at
			// construction.
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
