/*
 * Gives AccountDetails rows a DAO built on BaseDao. The constructor fetches an ORMLite Dao from
 * the helper once, and BaseDao's queries use it with "id" as the key column.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class AccountDetailsDao extends BaseDao<AccountDetails, Integer> {

    private Dao<AccountDetails, Integer> dao = null;

    public AccountDetailsDao(Context c) {
        super(c);
        dao = getHelper().daoFor(AccountDetails.class);
    }

    @Override
    protected Dao<AccountDetails, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

}
