/*
 * Gives BaseDao access to the GdprData table, obtaining the ORMLite DAO from the shared
 * DatabaseHelper and naming id as the key column.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Stores privacy policy details.
 */
public final class GdprDataStore extends BaseDao {

    Dao<GdprData, String> dao;

    public GdprDataStore(Context context) {
        dao = DatabaseHelper.getInstance(context).daoFor(GdprData.class);
    }

    @Override
    protected final Dao<GdprData, String> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return GdprData.ID_COLUMN;
    }

    public final void save(GdprData gdprData) {
        try {
            // A failed create, such as one with an existing id, is only reported to Crashlytics,
            // so callers get no signal that nothing was stored.
            dao.create(gdprData);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public final void insert(Object obj) {
        save((GdprData) obj);
    }

}
