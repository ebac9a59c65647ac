/*
 * Gives database access to booth speakers. It uses an ORMLite Dao, fetched from the helper once at
 * construction, which getDao hands to the base class. sID is the ID column.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

/**
 * Dao to access BoothSpeakerData
 * 
 */
public final class BoothSpeakerDao extends BaseDao<BoothSpeakerData, String> {

	Dao<BoothSpeakerData, String> dao = null;

	public BoothSpeakerDao(Context context) {
		super(context);
		dao = getHelper().daoFor(BoothSpeakerData.class);
	}

	@Override
	protected final Dao<BoothSpeakerData, String> getDao() {
		return dao;
	}

	@Override
	public final void createOrUpdateAll(final Iterable<BoothSpeakerData> items) {
		try {
			// callBatchTasks runs the createOrUpdate for every item as one batch. Any exception is
			// sent to Crashlytics instead of being thrown, so the caller is not told.
			dao.callBatchTasks((new Callable<Void>() {
			    @Override
			    public Void call() throws Exception {
			        for (BoothSpeakerData item : items) {
			        	dao.createOrUpdate(item);
			        }
			        
			        return null;
			    }
			}));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	@Override
	protected final String getIdColumnName() {
		return "sID";
	}

}
