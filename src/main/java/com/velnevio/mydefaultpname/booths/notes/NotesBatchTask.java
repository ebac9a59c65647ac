package com.velnevio.mydefaultpname.booths.notes;

import java.util.concurrent.Callable;

/**
 * Batch task run by ExhibitorNotesDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class NotesBatchTask implements Callable<Void> {

	final ExhibitorNotesDao owner;
	final Iterable<ExhibitorNotesData> items;

	NotesBatchTask(ExhibitorNotesDao owner, Iterable<ExhibitorNotesData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// Items are written in iteration order; an exception leaves the loop at once, so items
		// after the failing one are not written here.
		for (ExhibitorNotesData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
