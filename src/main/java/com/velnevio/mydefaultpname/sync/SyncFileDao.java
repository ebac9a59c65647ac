/*
 * Hands BaseDao a typed ORMLite DAO for SyncFile rows, the file attachments of a SyncData, and
 * reports no id column name.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SyncFileDao extends BaseDao<SyncFile, Integer> {

	public SyncFileDao(Context context) {
		super(context);
		dao = getHelper().daoFor(SyncFile.class);
	}
	
	private Dao<SyncFile, Integer> dao = null;
	@Override
	protected final Dao<SyncFile, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return null;
	}
	  
	
}
