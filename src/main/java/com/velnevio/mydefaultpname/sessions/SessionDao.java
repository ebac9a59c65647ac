/*
 * Reads and writes session rows through an ORMLite Dao taken from the conference-bound base class
 * helper, and scopes queries to the current conference's event and client IDs. Insert, batch
 * create-or-update, single lookup, distinct-date listing and pruning each catch database errors
 * and log them to Crashlytics instead of rethrowing. Callers get null from a failed lookup or date
 * query, and a failed write has no effect they can see.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import com.velnevio.mydefaultpname.conference.ConferenceBoundDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class SessionDao extends ConferenceBoundDao {

	Dao<SessionData, String> dao = null;

	public SessionDao(Context context, ConferenceData conferenceData) {
		super(context, conferenceData);

		// The Dao is fetched once per instance, and every method here uses it; getDao hands out
		// the same instance.
		dao = super.getHelper().daoFor(SessionData.class);
	}

	@Override
	public final void insert(Object o) {
		SessionData data = (SessionData) o;

		try {
			dao.create(data);
		} catch (SQLException e) {
			// The error is logged and not rethrown, so a failed insert returns normally.
			Crashlytics.logException(e);
		}

	}

	@Override
	protected final Dao getDao() {
		return dao;
	}	

    @Override
    public final void createOrUpdateAll(Iterable obj) {
        try {
        	// The whole iterable goes to SessionBatchTask inside ORMLite's callBatchTasks, so the
        	// rows are written as one batch. Any exception from the task is caught here and only
        	// logged.
        	dao.callBatchTasks(new SessionBatchTask(this, obj));
        } catch (Exception e) {
			Crashlytics.logException(e);
        }
    }
 	
	/**
	 * Matches on session ID plus the conference's event and client IDs and wraps the first hit
	 * with the conference in a Session. Returns null both when nothing matches and when the query
	 * throws.
	 */
	public final Session findSession(String sessionID) {
		try {
			QueryBuilder<SessionData, String> builder = dao.queryBuilder();
			builder.where()
					.eq("sessionID", sessionID)
					.and()
					.eq("appEventID", super.getConference().getEventID())
					.and()
					.eq("appClientID", super.getConference().getClientID());	
			
			List<SessionData> result = dao.query(builder.prepare());
			
			if (result.size() == 0) {
				return null;
			}
			
			return new Session(result.get(0), super.getConference());
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}
	
	/**
	 * Selects only the date and start-time columns for the account's client and event. It sorts
	 * ascending by start time and applies DISTINCT to that pair. Two sessions on the same date at
	 * 9:00 and 10:00 therefore give two rows, not one.
	 */
	public final List<SessionData> getDistinctDates() {
		List<SessionData> results = null;
		try {
			QueryBuilder<SessionData, String> builder = dao.queryBuilder();
			builder.selectColumns("date");
			builder.selectColumns("sessionTimeStartUnixTime");
			builder.where().eq(
					"appClientID",
					super.getConference().getAccountDetails().getAppClientID())
					.and()
					.eq("appEventID",
							super.getConference().getAccountDetails().getAppEventID());
			builder.orderBy("sessionTimeStartUnixTime", true).distinct();

			results = dao.query(builder.prepare());			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		// Stays null if the query threw, so callers must handle null rather than an empty list.
		return results;
	}

	// Deletes the stored sessions of this event that are not in the given list
	public final void deleteMissing(Iterable<SessionData> iterable) {
		try {
			// The IDs to keep are gathered first, so one scoped query can select every stored row
			// of this event whose ID is not among them.
			List<String> sessionIDs = new ArrayList<>();
			for (SessionData sd : iterable) {
				sessionIDs.add(sd.getSessionID());
			}
			
			QueryBuilder<SessionData, String> qb = dao.queryBuilder();

			qb.where().eq("appClientID",
					super.getConference().getClientID()).and()
					.eq("appEventID",
							super.getConference().getEventID())
					.and().notIn("sessionID", sessionIDs);
			
			List<SessionData> sesses = dao.query(qb.prepare());
			
			// Rows are fetched and then deleted as objects, so only rows returned by the scoped
			// query are removed.
			dao.delete(sesses);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}		
		
	}

	/**
	 * Names the same sessionID column that the lookup and the notIn filter use.
	 */
	@Override
	protected final String getIdColumnName() {
		return "sessionID";
	}

}
