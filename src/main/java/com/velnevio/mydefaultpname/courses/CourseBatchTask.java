package com.velnevio.mydefaultpname.courses;

import java.util.concurrent.Callable;

/**
 * Batch task run by CourseDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class CourseBatchTask implements Callable<Void> {

	final CourseDao owner;
	final Iterable<CourseData> items;

	CourseBatchTask(CourseDao owner, Iterable<CourseData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// Each row is matched by its courseID, so a row already stored is updated rather than
		// duplicated.
		for (CourseData item : items) {
			owner.dao.createOrUpdate(item);
		}
		// Callable<Void> needs a return value, and null is the only Void value.
		return null;
	}
}
