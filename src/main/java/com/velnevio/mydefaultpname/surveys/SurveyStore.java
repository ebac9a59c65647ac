/*
 * Stores SurveyData rows keyed by the "sID" column through an ORMLite Dao that the constructor
 * fetches once. createOrUpdateAll runs a SaveSurveysTask over the whole batch inside one
 * callBatchTasks call, and any exception is logged to Crashlytics instead of being thrown.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SurveyStore extends BaseDao<SurveyData, String> {
		
	Dao<SurveyData, String> dao = null;

	public SurveyStore(Context context) {
		super(context);
		dao = this.getHelper().daoFor(SurveyData.class);
	}
	
	@Override
    public void createOrUpdateAll(final Iterable<SurveyData> dataIterable) {
    	try {
			dao.callBatchTasks(new SaveSurveysTask(this, dataIterable));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}		
	}
	
	@Override
	protected Dao<SurveyData, String> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumnName() {
		return "sID";
	}
}
