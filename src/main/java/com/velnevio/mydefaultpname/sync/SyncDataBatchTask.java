package com.velnevio.mydefaultpname.sync;

import java.util.concurrent.Callable;

/**
 * Batch task run by SyncDataDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SyncDataBatchTask implements Callable<Void> {

	final SyncDataDao owner;
	final Iterable items;

	SyncDataBatchTask(SyncDataDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Void call() throws Exception {
		// Unchecked cast of the raw Iterable; an item that is not a SyncData throws
		// ClassCastException and ends the batch there.
		for (SyncData item : (Iterable<SyncData>) items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
