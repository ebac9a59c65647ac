/*
 * Supplies the ORMLite DAO for FeedData, keyed by the "guid" column, and saves many entries
 * through one batch task.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class FeedDataStore extends BaseDao<FeedData, String> {

	Dao<FeedData, String> dao = null;

	public FeedDataStore(Context context) {
		super(context);
		dao = getHelper().daoFor(FeedData.class);
	}

	@Override
	protected Dao<FeedData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "guid";
	}

	@Override
	public final void createOrUpdateAll(Iterable<FeedData> models) {
		try {
			// Every createOrUpdate runs inside one callBatchTasks call. A failure is only logged
			// to Crashlytics and not rethrown, so callers do not see it.
			dao.callBatchTasks(new FeedBatchSaveTask(this, models));
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
	}

}
