package com.velnevio.mydefaultpname.sessions;

import java.util.concurrent.Callable;

/**
 * Batch task run by SessionDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SessionBatchTask implements Callable<Void> {

	final SessionDao owner;
	final Iterable items;

	SessionBatchTask(SessionDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Void call() throws Exception {
		// The raw Iterable is cast unchecked, so an item that is not a SessionData throws
		// ClassCastException here and ends the batch.
		for (SessionData item : (Iterable<SessionData>) items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
