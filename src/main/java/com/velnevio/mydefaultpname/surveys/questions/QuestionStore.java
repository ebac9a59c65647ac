/*
 * Stores QuestionData rows keyed by the "qID" column through an ORMLite Dao fetched once at
 * construction. createOrUpdateAll runs a SaveQuestionsTask over the whole list inside one
 * callBatchTasks call, and any exception is sent to Crashlytics rather than thrown.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class QuestionStore extends BaseDao<QuestionData, String> {
		
	Dao<QuestionData, String> dao = null;

	public QuestionStore(Context context) {
		super(context);
		dao = this.getHelper().daoFor(QuestionData.class);
	}
	
	@Override
    public void createOrUpdateAll(final Iterable<QuestionData> dataIterable) {
    	try {
			dao.callBatchTasks(new SaveQuestionsTask(this, dataIterable));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}		
	}
	
	@Override
	protected Dao<QuestionData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumnName() {
		return "qID";
	}
}
