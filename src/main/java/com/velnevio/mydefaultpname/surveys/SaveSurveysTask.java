package com.velnevio.mydefaultpname.surveys;

import java.util.concurrent.Callable;

/**
 * Batch task run by SurveyStore.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SaveSurveysTask implements Callable<Void> {

	final SurveyStore owner;
	final Iterable<SurveyData> items;

	SaveSurveysTask(SurveyStore owner, Iterable<SurveyData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// sID is the id field, so a survey with a new sID is inserted and one with a known sID is
		// updated.
		for (SurveyData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
