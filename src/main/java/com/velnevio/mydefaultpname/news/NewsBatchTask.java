package com.velnevio.mydefaultpname.news;

import java.util.concurrent.Callable;

/**
 * Batch task run by NewsDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class NewsBatchTask implements Callable<Void> {

	final NewsDao owner;
	final Iterable<NewsData> items;

	NewsBatchTask(NewsDao owner, Iterable<NewsData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		for (NewsData item : items) {
			// Rows are written in iteration order. An empty iterable writes nothing and returns
			// null.
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
