/*
 * Wraps the ORM DAO for the notes table for the shared base DAO, keyed by notesID. Batch upsert
 * and bulk delete catch failures and report them to Crashlytics instead of throwing, so callers
 * get no failure signal.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;

/**
 * 
 * This is the access point for the ExhibitorNotesData table. 
 *
 */
public final class ExhibitorNotesDao extends BaseDao<ExhibitorNotesData, String> {

	Dao<ExhibitorNotesData, String> dao = null;
	public ExhibitorNotesDao(final Context context) {
		super(context);
		this.dao = getHelper().daoFor(ExhibitorNotesData.class);
	}
	
	@Override public final void createOrUpdateAll(Iterable<ExhibitorNotesData> noteData) {
		try {
			// All notes are handled inside one callBatchTasks call, run by NotesBatchTask, which
			// gets a reference back to this DAO.
			dao.callBatchTasks(new NotesBatchTask(this, noteData));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	@Override protected final Dao<ExhibitorNotesData,String> getDao() {
		return dao;
	}

	@Override protected final String getIdColumnName() {
		return "notesID";
	}
	
	public final void deleteByIds(Collection<String> ids) {
		try {
			dao.deleteIds(ids);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
}
