/*
 * Provides ORMLite data access for news rows keyed by a string id. It plugs into BaseDao through
 * the id column name and a DAO taken once from the helper. Bulk saves run a NewsBatchTask inside
 * one ORMLite batch call, and deleteNotIn removes an event's rows whose ids are missing from a
 * supplied list.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public final class NewsDao extends
		BaseDao<NewsData, String> {
	
	Dao<NewsData, String> dao = null;

	public NewsDao(Context context) {
		super(context);
		// The DAO is fetched once here, then shared by getDao, createOrUpdateAll and deleteNotIn.
		dao = getHelper().daoFor(NewsData.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	@Override
	protected final Dao<NewsData, String> getDao() {
		return this.dao;
	}
	
	@Override
	public final void createOrUpdateAll(Iterable<NewsData> entries) {
		try {
			// Exceptions from the batch are logged to Crashlytics and not rethrown, so callers get
			// no sign of failure.
			dao.callBatchTasks(new NewsBatchTask(this, entries));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}		
	}

	/** Deletes the news of the event whose ids are not in the given list. */
	public final void deleteNotIn(String eventId, List<String> ids) {

		QueryBuilder<NewsData, String> qb = dao.queryBuilder();
		try {
			// For example, ids ["a","b"] with stored rows a, b and c for this event deletes only
			// c; other events' rows are never matched.
			qb.where().eq("appEventID", eventId).and().notIn("id", ids);
			PreparedQuery<NewsData> pq = qb.prepare();
			List<NewsData> extraNews = dao.query(pq);
			
			dao.delete(extraNews);
		} catch (SQLException e) {

		} 
	}	
}
