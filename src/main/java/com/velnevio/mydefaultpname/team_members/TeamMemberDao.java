/*
 * Gives BaseDao an ORMLite DAO for TeamMember rows keyed by a string id. It also supplies the id
 * column name and runs bulk saves as one batch.
 */
package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

/**
 * DAO for the TeamMember table.
 */
public final class TeamMemberDao extends BaseDao<TeamMember, String> {

	Dao<TeamMember, String> dao = null;

	public TeamMemberDao(Context c) {
		super(c);

		// getDao returns this field, so it stays null until the helper lookup here succeeds.
		dao = getHelper().daoFor(TeamMember.class);
		
	}

	@Override
	protected Dao<TeamMember, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "teamMemberID";
	}

	@Override
	public void createOrUpdateAll(Iterable<TeamMember> records) {
		try {
			final Iterable<TeamMember> list = records;
			// All creates and updates run inside one ORMLite batch; a failure is logged to
			// Crashlytics and not rethrown, so the caller gets no error.
			dao.callBatchTasks(new CreateOrUpdateCallable(this, list));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}

	}

}
