/*
 * DAO for JanusAppData rows keyed by the string column appEventID, with its ORMLite Dao taken from
 * the DatabaseHelper instance. Bulk saves go through createOrUpdateAll, which wraps a
 * JanusAppBatchWriter in one ORMLite batch call.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import javax.inject.Inject;

public final class JanusAppDao extends BaseDao<JanusAppData, String> {

    @Override
    protected String getIdColumnName() {
        return "appEventID";
    }

    /*
     *  Provides access to the app table
     */
    Dao<JanusAppData, String> appDao;

    @Inject
    public JanusAppDao (Context ctx) {
        final DatabaseHelper databaseHelper = DatabaseHelper.getInstance(ctx);
        appDao = databaseHelper.daoFor(JanusAppData.class);
    }

    @Override
    protected Dao<JanusAppData, String> getDao() {
        return appDao;
    }

    @Override
    public void createOrUpdateAll(Iterable<JanusAppData> apps) {
        try {
            // JanusAppBatchWriter reads this DAO's appDao field for each record, so every write
            // runs inside this single batch call.
            appDao.callBatchTasks(new JanusAppBatchWriter(this, apps));
        } catch (Exception e) {
            // Failures are only logged with Crashlytics and not rethrown, so callers such as the
            // XML parser get no sign that the save failed.
            Crashlytics.logException(e);
        }
    }
}
