/*
 * Gives the shared DAO base class the ORMLite DAO for WhoData rows, keyed by a String in the "id"
 * column, and writes a list of rows inside one batch.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

/** Helper class for Who data. */
public final class WhoDataHelper extends BaseDao<WhoData, String> {

	Dao<WhoData, String> dao = null;
	private Context context = null;

	public WhoDataHelper(Context context) {
		super(context);
		// The DAO is fetched once here, and getDao hands this same instance to BaseDao.
		this.dao = getHelper().daoFor(WhoData.class);
	}

	@Override
	protected Dao<WhoData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	@Override
	public void createOrUpdateAll(final Iterable<WhoData> dataList) {
		try {
			// WhoBatchTask runs the writes inside callBatchTasks. Any exception is only logged to
			// Crashlytics, so callers are not told when a batch fails.
			dao.callBatchTasks(new WhoBatchTask(this, dataList));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

}
