/*
 * Stores and prunes TrackData rows through an ORMLite Dao that the constructor takes from the base
 * class's helper. createOrUpdateAll writes a group of tracks as one batch. deleteNotIn removes an
 * event's tracks whose IDs are not in a given collection, so a fresh list can be mirrored into the
 * table. SQL failures are sent to Crashlytics and not rethrown, so callers never see them.
 */
package com.velnevio.mydefaultpname.tracks;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrackDataRepository extends BaseDao<TrackData, String> {

	Dao<TrackData, String> dao = null;

	public TrackDataRepository(Context appContext) {
		super(appContext);
		// Every other method uses this dao, so it must be set here before anything else runs.
		dao = getHelper().daoFor(TrackData.class);
	}

	@Override
	public final void createOrUpdateAll(final Iterable<TrackData> tracks) {
		try {
			// callBatchTasks runs the loop as one ORMLite batch, so many rows are not written one
			// by one.
			dao.callBatchTasks(new Callable<Void>() {
				public Void call() throws Exception {
					for (TrackData track : tracks) createOrUpdate(track);
					return null;
				}
			});
		} catch (Exception e) {
			// The exception is only logged, so the caller cannot tell whether all, some or none of
			// the tracks were written.
			Crashlytics.logException(e);
		}

	}

	@Override
	protected final Dao<TrackData, String> getDao() {
		return dao;
	}

	public final void deleteNotIn(Iterable<TrackData> values, String eventId) {
		try {
			List<String> i = new ArrayList<String>();
			// Only the IDs are compared; the other fields of the given tracks play no part in what
			// is kept.
			for (TrackData track : values) i.add(track.getId());

			QueryBuilder<TrackData, String> qb = dao.queryBuilder();
			// Only rows of the given event are touched. An event's row survives only if its ID
			// appears among those in values.
			qb.where().eq("appEventID", eventId).and().notIn("t", i);
			List<TrackData> results = dao.query(qb.prepare());
			dao.delete(results);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	@Override
	protected final String getIdColumnName() {
		// Must match the columnName of TrackData's id field.
		return "t";
	}

}
