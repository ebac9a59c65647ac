/*
 * Keeps the local schedule table in step with a given list of rows, through an ORMLite DAO taken
 * from the shared helper in the constructor and handed to the base class by getDao.
 * createOrUpdateAll writes rows in one batch call, and deleteSchedulesNotIn removes an event's
 * rows whose ids are absent from a list, so calling both with one list leaves that event's rows
 * matching it.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScheduleDao extends BaseDao<ScheduleData, String> {

	Dao<ScheduleData, String> scheduleDao = null;
	
	public ScheduleDao(Context context) {
		super(context);
		scheduleDao = getHelper().daoFor(ScheduleData.class);
	}

	/**
	 * ScheduleData maps its id field to this same column name, so renaming one means renaming
	 * both.
	 */
	@Override
	protected String getIdColumnName() {
		return "scheduleID";
	}

	@Override
	public void createOrUpdateAll(final Iterable<ScheduleData> objects) {
		try {
			// callBatchTasks runs the loop with auto-commit turned off; an exception from any row
			// leaves the callable, so later rows are not written, and it is logged below rather
			// than thrown.
			scheduleDao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() {
					for (ScheduleData schedule : objects) {
						createOrUpdate(schedule);
					}
					return null;
				}
			});
		} catch (Exception e) {
			ReportingLogger.logTimestamped("Schedule dao create or update failed: " + e.getMessage());
			Crashlytics.logException(e);
		}
	}

	@Override
	protected Dao<ScheduleData, String> getDao() {
		return scheduleDao;
	}
	
	
	public void deleteSchedulesNotIn(final Iterable<ScheduleData> objects, final String eventId) {
		
		try {
			
			// Gather up list of all schedule ids
			final List<String> ids = new ArrayList<String>();
			for(final ScheduleData schedule : objects) {
				ids.add(schedule.getScheduleID());
			}
			
			// Get schedules in this event, but not in the list
			final QueryBuilder<ScheduleData, String> qb = scheduleDao.queryBuilder();
			qb.where()
				.eq("appEventID", eventId)
				.and()
				.notIn("scheduleID", ids);
			// Rows are fetched and then deleted as a list, so only rows of this event whose
			// scheduleID is missing from the ids go; other events' rows are left alone.
			final List<ScheduleData> removed = scheduleDao.query(qb.prepare());
			
			// Delete them
			scheduleDao.delete(removed);
			
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	
	}
	
}
