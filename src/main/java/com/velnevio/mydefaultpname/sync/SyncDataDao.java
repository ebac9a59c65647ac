/*
 * Stores and queries SyncData rows scoped to one conference's event and client ids. New rows are
 * always written with synced "0". findUnsynced and findSynced filter on that flag as well as on
 * event, client and type. SQL failures in the write methods are reported to Crashlytics and
 * swallowed, so callers get no error signal.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceBoundDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public final class SyncDataDao extends ConferenceBoundDao {

	public void saveData(SyncData data) {
		try { 
			data.setAppClientID(getConference().getClientID());
			data.setAppEventID(getConference().getEventID());
			data.setSynced("0");
			dao.create(data);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	@Override
	public void insert(Object o) {
		// Throws ClassCastException for anything that is not a SyncData.
		saveData((SyncData) o);
	}
	
	@Override
	public void createOrUpdateAll(final Iterable data) {
		try {
			// The whole iterable goes through SyncDataBatchTask inside one callBatchTasks call;
			// any exception from it is only logged.
			dao.callBatchTasks(new SyncDataBatchTask(this, data));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Matches only rows whose synced value is exactly "0" and whose event, client, type and data
	 * id all match.
	 */
	public List<SyncData> findUnsynced(String dataType, String dataID) throws SQLException {
		
		QueryBuilder<SyncData, Integer> qb = dao.queryBuilder();

		Where<SyncData, Integer> where = qb.where();
		where.eq("appEventID", getConference().getEventID())
			.and().eq("appClientID", getConference().getClientID())
			.and().eq("dataType", dataType)
			.and().eq("dataId", dataID)
			.and().eq("synced", "0");
		
		return dao.query(qb.prepare());
	}
	
	public List<SyncData> findSynced(String dataType) throws SQLException {
		
		QueryBuilder<SyncData, Integer> qb = dao.queryBuilder();

		Where<SyncData, Integer> where = qb.where();
		where.eq("appEventID", getConference().getEventID())
		.and().eq("appClientID", getConference().getClientID())
		.and().eq("dataType", dataType)
		.and().eq("synced", "1");
		
		return dao.query(qb.prepare());
	}

	public SyncDataDao(Context context, ConferenceData conference) {
		super(context, conference);
		// The field's null initializer runs right after super() returns and before this line, so
		// it does not overwrite this DAO.
		dao = getHelper().daoFor(SyncData.class);
	}
	  
	Dao<SyncData, Integer> dao = null;
	@Override
	protected final Dao<SyncData, Integer> getDao() {
		return dao;
	}

	/**
	 * Works like saveData but takes the event and client ids as arguments, so it never reads the
	 * bound conference and works when that is null.
	 */
	public void saveDataForEvent(SyncData data, String eventID, String orgID) {
		try { 
			data.setAppClientID(orgID);
			data.setAppEventID(eventID);
			data.setSynced("0");
			dao.create(data);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
	
}
