/*
 * Data-access object for MeetingData rows keyed by Integer, with its ORMLite DAO taken from the
 * shared database helper. Bulk saves run as a single batch of PresentationItem work, and
 * deleteMissing removes an event's server-synced rows that are absent from a fresh item set.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import com.velnevio.mydefaultpname.dao.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class MeetingDataManager extends BaseDao<MeetingData, Integer> {

	Dao<MeetingData, Integer> dao = null;

	public MeetingDataManager(Context context) {
		super(context);
		dao = getHelper().daoFor(MeetingData.class);
	}

    @Override
    protected final Dao<MeetingData, Integer> getDao() {
		return this.dao;
	}

	@Override
	public final void createOrUpdateAll(Iterable<MeetingData> items) {
		try {
			// callBatchTasks runs the task's work as one batch; any exception is logged to
			// Crashlytics and swallowed, so callers get no error.
			dao.callBatchTasks(new PresentationItem(this, items));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	public final void deleteMissing(Iterable<MeetingData> items) {
        List<String> currentIds = new ArrayList<>();

        String appEventId = "";
        // The event ID comes from the last item, so every item is expected to belong to the same
        // event.
        for(MeetingData item : items) {
            appEventId = item.getAppEventID();

            currentIds.add("" + item.getId());
        }

        QueryBuilder<MeetingData, Integer> query = dao.queryBuilder();

        try {
            // Only rows with a serverId are candidates, so locally created meetings that were
            // never synced stay even when absent from items.
            query.where().eq("appEventID", appEventId).and().isNotNull("serverId").and().notIn("id", currentIds);

            List<MeetingData> missingItems = dao.query(query.prepare());

            dao.delete(missingItems);
        } catch (SQLException e) {
            throw new RuntimeException("Failed to delete meeting data");
        }
    }

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
