package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * Data access for messages, keyed by the string column "guid".
 */
public final class MessageStore extends BaseDao<MessageData, String> {

	private Dao<MessageData, String> dao = null;

	public MessageStore(Context context) {
		super(context);
		// Set once here, before any query; getDao and countUnviewed both use this instance.
		dao = getHelper().daoFor(MessageData.class);
	}

	@Override
	protected Dao<MessageData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "guid";
	}

	/**
	 * Counts the app's messages still marked viewed "0", for the badge on the home screen.
	 * Returns 0 when the query fails.
	 */
	public final int countUnviewed(AppInfo appInfo) {
		try {
			QueryBuilder<MessageData, String> qb = dao.queryBuilder();
			// Event and client ids are bound as SelectArg parameters. viewed must equal the
			// literal "0", so a row with a null viewed is not counted.
			qb.where().eq("appEventID", new SelectArg(appInfo.getEventID()))
					.and().eq("appClientID", new SelectArg(appInfo.getClientID()))
					.and().eq("viewed", "0");
			return (int) qb.countOf();
		} catch (SQLException e) {
			// The failure is logged and the badge shows 0 rather than the error reaching the home
			// screen.
			Crashlytics.logException(e);
			return 0;
		}
	}
}
