/*
 * Gives BaseDao access to AppUser rows keyed by a String. The ORMLite Dao is fetched once in the
 * constructor, and "accountID" is reported as the id column.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class AppUserDao extends BaseDao<AppUser, String> {

	private Dao<AppUser, String> dao = null;
	
	/** 
	 * Returns a new instance of this DAO 
	 */
	public AppUserDao(final Context context) {
		super(context);
		dao = getHelper().daoFor(AppUser.class);
	}
	
	@Override
	protected Dao getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName(){
		return "accountID";
	}

}
