/*
 * ORMLite data access for ReportingData rows, with a general equality query over a map of columns
 * and a fixed query for one event's viewed and tapped items; both log SQL errors to Crashlytics
 * and return an empty list.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ReportingDao extends BaseDao<ReportingData, Integer> {
	
	private Dao<ReportingData, Integer> dao = null;
	
	public ReportingDao(final Context applicationContext) {
		super(applicationContext);
		// The ORMLite DAO is looked up once here and reused by getDao and both queries.
		dao = getHelper().daoFor(ReportingData.class);
	}
	
	@Override
	protected Dao<ReportingData, Integer> getDao() {
		return dao;
	}
	
	/**
	 * Every map entry becomes an equality condition; on SQL error this returns an empty list.
	 */
	public final List<ReportingData> queryByParams(final Map<String, String> params) {
		try {
			QueryBuilder<ReportingData, Integer> qb = dao.queryBuilder();
			buildWhere(qb, params);
			return qb.query();
		} catch (final SQLException e) {
			Crashlytics.logException(e);
		}
		
		// Collections.emptyList is immutable, and a failed query looks the same to callers as one
		// with no match.
		return Collections.emptyList();
	}

    public List<ReportingData> queryByEvent(final String appEventId) {
        try {
            final QueryBuilder<ReportingData, Integer> queryBuilder = dao.queryBuilder();
            // Builds appEventID = ? AND (dataType = ItemViewed OR dataType = ItemTapped); the
            // nested where calls are the arguments to and and or.
            final Where<ReportingData, Integer> where = queryBuilder.where();

            where.and(where.eq("appEventID", appEventId),
                    where.or(where.eq("dataType", ReportingData.ITEM_VIEWED),
                            where.eq("dataType", ReportingData.ITEM_TAPPED)));

            return queryBuilder.query();
        } catch (final SQLException e) {
            Crashlytics.logException(e);
        }

        return Collections.emptyList();
    }

	@Override
	protected String getIdColumnName() {
		return "id";
	}
}
