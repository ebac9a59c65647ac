/*
 * Stores TaskData rows keyed by a String id through ORMLite. Batch saves run inside one
 * callBatchTasks call, and findTask picks the match with the most points for an event.
 * deleteMissing removes an event's stored tasks that are absent from a fresh list; TaskXmlHandler
 * calls it before createOrUpdateAll.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class TaskRepository 
				extends 
					BaseDao<TaskData, String> {
	
	Dao<TaskData, String> dao = null;
	
	/**
	 * <p>Constructor for creating a TaskRepository. Takes a context
	 * for getting at the database helper.</p>
	 * @param context 
	 */
	public TaskRepository(Context context) {
		super(context);
		dao = getHelper().daoFor(TaskData.class);
	}
	//METHODS================================================================
	
	@Override
	protected Dao<TaskData, String> getDao() {
		return dao;
	}
	
	@Override
	public void createOrUpdateAll(final Iterable<TaskData> items) {
		try {
			// Runs all saves through BatchSaveCallable as a single batch. Any failure is logged to
			// Crashlytics and swallowed, so callers get no signal.
			dao.callBatchTasks(new BatchSaveCallable(this, items));
		}
		catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
	public TaskData findTask(String searchableId, String eventId) {
		TaskData found = null;
		
		try {
			QueryBuilder<TaskData, String> qb = dao.queryBuilder();
			// Clauses combine left to right, so the event filter applies to the group, id and
			// title matches alike.
			qb.where().eq("group", searchableId)
			.or().eq("id", searchableId)
			.or().eq("title", searchableId)
			.and().eq("appEventID", eventId);
			// Results come back ascending by points, so the last element is the match with the
			// most points. An empty result leaves found as null.
			qb.orderBy("points", true);
			
			List<TaskData> found_list = dao.query(qb.prepare());
			if (found_list.size() != 0) {
				found = found_list.get(found_list.size() - 1);
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		
		return found;
	}
	
	final void deleteMissing(Iterable<TaskData> items, String eventId) throws SQLException {
		
		List<String> keys = new ArrayList<String>();
		
		for (TaskData item : items) {
			keys.add(item.getId());
		}
		
		QueryBuilder<TaskData, String> qb = dao.queryBuilder();
		// Selects this event's tasks whose id is not among the given items. Tasks of other events
		// are never touched.
		qb.where()
		.eq("appEventID", eventId)
		.and().notIn("id", keys);
		List<TaskData> deleteList = dao.query(qb.prepare());
		
		dao.delete(deleteList);
	}
}
