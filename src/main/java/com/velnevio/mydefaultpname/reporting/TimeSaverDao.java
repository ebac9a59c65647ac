/*
 * Minimal ORMLite data access for TimeSaver rows: it resolves the DAO from the helper once at
 * construction and names "id" as the key column, while queries such as find are inherited from
 * BaseDao.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Data access layer for {@link TimeSaver}.
 */
public final class TimeSaverDao extends BaseDao<TimeSaver, Integer> {
    
    private Dao<TimeSaver, Integer> dao = null;

    public TimeSaverDao(final Context applicationContext) {
        super(applicationContext);
        dao = getHelper().daoFor(TimeSaver.class);
    }

    @Override
    protected Dao<TimeSaver, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

}
