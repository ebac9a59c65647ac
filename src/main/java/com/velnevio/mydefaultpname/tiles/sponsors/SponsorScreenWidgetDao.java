/*
 * Gives BaseDao the DatabaseHelper dao for SponsorScreenWidget and the "id" key column, while
 * createOrUpdateAll hands the whole iterable to SponsorScreenWidgetBatchTask as one ORMLite batch.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenWidgetDao extends
		BaseDao<SponsorScreenWidget, Integer> {

	Dao<SponsorScreenWidget, Integer> dao;

	public SponsorScreenWidgetDao(Context context) {
		super(context);
		dao = DatabaseHelper.getInstance(context).daoFor(SponsorScreenWidget.class);
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	@Override
	protected Dao<SponsorScreenWidget, Integer> getDao() {
		return dao;
	}

	@Override
	public void createOrUpdateAll(Iterable<SponsorScreenWidget> value) {
		try {
			dao.callBatchTasks(new SponsorScreenWidgetBatchTask(this, value));
		} catch (Exception e) {
			// Any exception is only logged, so callers never see a failed batch.
			Crashlytics.logException(e);
		}

	}

}
