/*
 * Gives BaseDao an ORMLite dao for SponsorScreenProgress, taken from the shared DatabaseHelper,
 * with "id" as its key column, and saves whole collections as one batch task.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenProgressDao extends BaseDao<SponsorScreenProgress, Integer> {

	/** The dao. */
	Dao<SponsorScreenProgress, Integer> dao;

	/**
	 * Instantiates a new sponsor screen progress dao.
	 * 
	 * @param context
	 *            the context
	 */
	public SponsorScreenProgressDao(Context context) {
		super(context);
		dao = DatabaseHelper.getInstance(context).daoFor(SponsorScreenProgress.class);
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	@Override
	protected Dao<SponsorScreenProgress, Integer> getDao() {
		return dao;
	}

	@Override
	public void createOrUpdateAll(Iterable<SponsorScreenProgress> value) {
		try {
			// ORMLite runs all of the task's saves together in batch mode.
			dao.callBatchTasks(new SponsorScreenProgressBatchTask(this, value));
		} catch (Exception e) {
			// Failures are logged and swallowed, so callers get no signal that saving stopped part
			// way.
			Crashlytics.logException(e);
		}
	}
}
