/*
 * Gives BaseDao a Country Dao, fetched once from the helper in the constructor, and the id column
 * name; createOrUpdateAll hands the rows to CountryBatchTask inside callBatchTasks.
 */
package com.velnevio.mydefaultpname.ProfileLocations;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import javax.inject.Singleton;

@Singleton
public final class CountryDao extends BaseDao<Country, String> {
	Dao<Country, String> dao = null;
	
	public CountryDao(final Context context) {
		super(context);

		dao = getHelper()
				.daoFor(Country.class);
	}
	
	@Override
	protected final Dao<Country, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
	@Override
	public final void createOrUpdateAll(final Iterable<Country> countries) {
		try {
			dao.callBatchTasks(new CountryBatchTask(this, countries));
		} catch (Exception e) {
			// The exception is logged to Crashlytics and not rethrown, so this method returns
			// normally whether or not the batch succeeded.
			Crashlytics.logException(e);
		}	
	}
}
