/*
 * Hands BaseDao a typed ORMLite DAO for SyncParam rows, the name/value pairs attached to a
 * SyncData, and reports no id column name.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SyncParamDao extends BaseDao<SyncParam, Integer> {

	public SyncParamDao(Context context) {
		super(context);
		// The field's null initializer runs right after super() returns and before this line, so
		// it does not overwrite this DAO.
		dao = getHelper().daoFor(SyncParam.class);
	}
	
	private Dao<SyncParam, Integer> dao = null;
	@Override
	protected final Dao<SyncParam, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return null;
	}
	  
	
}
