package com.velnevio.mydefaultpname.tasks;

import java.util.concurrent.Callable;

/**
 * Batch task run by TaskRepository.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class BatchSaveCallable implements Callable<Void> {

	final TaskRepository owner;
	final Iterable<TaskData> items;

	BatchSaveCallable(TaskRepository owner, Iterable<TaskData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// Rows are written in the order given; a row whose id already exists is updated, not added
		// twice.
		for (TaskData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
