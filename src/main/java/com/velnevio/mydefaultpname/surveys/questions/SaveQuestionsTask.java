package com.velnevio.mydefaultpname.surveys.questions;

import java.util.concurrent.Callable;

/**
 * Batch task run by QuestionStore.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SaveQuestionsTask implements Callable<Void> {

	final QuestionStore owner;
	final Iterable<QuestionData> items;

	SaveQuestionsTask(QuestionStore owner, Iterable<QuestionData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// Rows are saved one at a time in iteration order; an empty iterable saves nothing and
		// returns normally.
		for (QuestionData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
