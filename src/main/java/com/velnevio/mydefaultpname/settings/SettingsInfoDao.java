/*
 * Gives BaseDao access to SettingsInfo rows keyed by Integer, getting the ORMLite DAO from the
 * helper once in the constructor and naming "id" as the id column.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SettingsInfoDao extends BaseDao<SettingsInfo, Integer> {

    private Dao<SettingsInfo, Integer> dao = null;

    public SettingsInfoDao(final Context context) {
        super(context);
        dao = getHelper().daoFor(SettingsInfo.class);
    }

    @Override
    protected final Dao<SettingsInfo, Integer> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }
}
