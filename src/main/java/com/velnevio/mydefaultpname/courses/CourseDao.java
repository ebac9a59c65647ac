/*
 * Data-access object for CourseData rows keyed by the courseID string: batch saves run a
 * CourseBatchTask through ORMLite's callBatchTasks, and deleteStale removes an event's courses
 * that are absent from a given fresh set.
 */
package com.velnevio.mydefaultpname.courses;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class CourseDao extends BaseDao<CourseData, String> {
	Dao<CourseData, String> dao = null;
	
	public CourseDao(Context context) {
		super(context);
		dao = getHelper().daoFor(CourseData.class);
	}
	
	@Override
	protected final String getIdColumnName() {
		return "courseID";
	}
	
	@Override
	protected final Dao<CourseData, String> getDao() {
		return dao;
	}
	
	@Override
	public final void createOrUpdateAll(Iterable<CourseData> data) {
		try {
			// Any exception from the batch is logged to Crashlytics and not rethrown, so callers
			// see no failure.
			dao.callBatchTasks(new CourseBatchTask(this, data));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	public final void deleteStale(Iterable<CourseData> freshData, String eventId) {
		try {
			// Collects the fresh course IDs, then queries the rows for eventId whose courseID is
			// not among them and deletes those rows; rows of other events are left alone.
			List<String> courseIds = new ArrayList<String>();
			for (CourseData output : freshData) {
				courseIds.add(output.getCourseID());
			}
			QueryBuilder<CourseData, String> qb = dao.queryBuilder();
			Where<CourseData, String> w = qb.where().eq("appEventID", eventId);
			w.and().notIn("courseID", courseIds);
			List<CourseData> staleCourses = dao.query(qb.prepare());
			dao.delete(staleCourses);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
