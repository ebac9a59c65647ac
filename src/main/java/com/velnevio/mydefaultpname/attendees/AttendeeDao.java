/*
 * Gives BaseDao an ORMLite DAO for AttendeeData, looked up once per instance, together with the
 * name of its id column.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Data access for attendees, keyed by the string column "attendeeID".
 */
public final class AttendeeDao extends BaseDao<AttendeeData, String> {

	private Dao<AttendeeData, String> dao = null;

	public AttendeeDao(Context context) {
		super(context);
		// Looked up once in the constructor, so every later getDao call returns the same object.
		dao = getHelper().daoFor(AttendeeData.class);
	}

	@Override
	protected Dao<AttendeeData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		// Must match the id column declared on AttendeeData.attendeeID.
		return "attendeeID";
	}
}
