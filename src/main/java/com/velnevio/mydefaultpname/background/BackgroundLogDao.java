/*
 * ORMLite data access for BackgroundLog rows, plugging its Dao and id column into BaseDao's shared
 * operations.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class BackgroundLogDao extends BaseDao<BackgroundLog, Integer> {

    private Dao<BackgroundLog, Integer> dao = null;

    public BackgroundLogDao(Context ctx) {
        super(ctx);
        // Obtained once here, and getDao returns the same object for every operation.
        this.dao = getHelper().daoFor(BackgroundLog.class);
    }

    @Override
    protected final Dao<BackgroundLog, Integer> getDao() {
        return (this.dao);
    }

    @Override
    protected final String getIdColumnName() {
        // Must match the columnName on BackgroundLog.id.
        return "id";
    }
}
