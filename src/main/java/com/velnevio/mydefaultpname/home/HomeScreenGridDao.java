/*
 * Persists HomeScreenGrid rows through an ORMLite DAO taken from the shared DatabaseHelper, keyed
 * on the "id" column. SQL failures are sent to Crashlytics and swallowed, so callers are never
 * told whether a write succeeded.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class HomeScreenGridDao extends BaseDao {
    Dao<HomeScreenGrid, Integer> dao;

    public HomeScreenGridDao(Context context) {
        dao = DatabaseHelper.getInstance(context).daoFor(HomeScreenGrid.class);
    }

    /**
     * createOrUpdate updates the row with a matching id, or inserts a new one.
     */
    public final void saveGrid(HomeScreenGrid homeScreenGrid) {
        try {
            dao.createOrUpdate(homeScreenGrid);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

    @Override
    public final void insert(Object obj) {
        // Any object that is not a HomeScreenGrid throws ClassCastException here; create always
        // inserts a new row.
        HomeScreenGrid homeScreenGrid = (HomeScreenGrid) obj;
        try {
            dao.create(homeScreenGrid);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }
}
