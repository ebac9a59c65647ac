/*
 * Gives BaseDao access to AppInfo rows, naming "id" as the key column and obtaining the ORMLite
 * DAO through the base class's helper after the base constructor has run.
 */
package com.velnevio.mydefaultpname.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class AppInfoDao extends BaseDao<AppInfo, Integer> {

	private Dao<AppInfo, Integer> dao = null;
	
	@Override
	protected Dao<AppInfo, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
	public AppInfoDao(Context context) {
		super(context);
		// getDao returns null until this line runs.
		dao = getHelper().daoFor(AppInfo.class);
	}
	
}
