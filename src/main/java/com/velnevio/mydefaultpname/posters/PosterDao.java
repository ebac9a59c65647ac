/*
 * Data access for poster rows through an ORMLite DAO, adding query helpers on top of BaseDao.
 * Filters that buildWhere makes from a parameter map get extra conditions for notes or for a time
 * window. A bookmark toggle looks up one poster by harvester ID within the conference's client and
 * event.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PosterDao extends BaseDao<PosterData, String> {

    /**
     * Created once in the constructor from the shared helper and returned by getDao for BaseDao's
     * generic operations.
     */
    private Dao<PosterData, String> dao = null;

    public PosterDao(Context context) {
        super(context);
        dao = getHelper().daoFor(PosterData.class);
    }

    @Override
    protected Dao<PosterData, String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "posterID";
    }

    /**
     * Returns null, not an empty list, when the query fails; the exception is reported to
     * Crashlytics.
     */
    public List<PosterData> findByParams(Map<String, String> params) {
        try {
            QueryBuilder<PosterData, String> posterQB = dao.queryBuilder();
            buildWhere(posterQB, params);
            return posterQB.query();
        } catch (SQLException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public List<PosterData> findWithNotes(Map<String, String> params) {
        try {
            QueryBuilder<PosterData, String> qb = dao.queryBuilder();
            // Keeps only posters whose notes are neither the empty string nor null, on top of the
            // parameter filters.
            Where<PosterData, String> where = buildWhere(qb, params);
            where.and().ne("notes", "").and().isNotNull("notes");
            return qb.query();
        } catch (SQLException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public PosterData toggleBookmark(AccountDetails ad, String harvPid,
            ConferenceData conference) {
        try {
            QueryBuilder<PosterData, String> qb = dao.queryBuilder();
            qb.where().eq("posterHarvesterPID", harvPid).and()
                    .eq("appClientID", conference.getAccountDetails()
                            .getAppClientID())
                    .and()
                    .eq("appEventID", conference.getAccountDetails()
                            .getAppEventID());

            PosterData data = dao.queryForFirst(qb.prepare());

            // Returns null when no poster matches; otherwise the bookmark is set with a true flag
            // and saved before the row is returned.
            if (data != null) {
                data.toggleBookmark(ad, true);
                dao.update(data);
            }
            return data;
        } catch (SQLException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public List<PosterData> findCurrent(QueryOptions qo) {
        try {
            QueryBuilder<PosterData, String> builder = dao.queryBuilder();

            builder.orderByRaw(qo.getKey());

            Where<PosterData, String> where = buildWhere(builder,
                    qo.getOptions());
            long currentTime = System.currentTimeMillis() / 1000;
            // Times are Unix seconds, and the 15000-second pad admits posters starting up to about
            // four hours ahead. At a current time of 1000000, a poster qualifies if it starts
            // before 1015000 and ends after 1000000.
            int pad = 15000;
            where.and().lt("posterStartTimeUNIX", currentTime + pad).and()
                    .gt("endUNIX", currentTime);
            return dao.query(builder.prepare());
        } catch (SQLException e) {
            // Unlike the other finders, a failure here yields an empty list and is not reported.
            return Collections.emptyList();
        }
    }
}
