/*
 * Gives BaseDao the ORMLite DAO for PhotoData rows with "id" as the key column. The no-argument
 * constructor relies on BaseDao's default setup and is used where PhotoListItem has no Context.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class PhotoDataStore extends BaseDao<PhotoData, Integer> {

	private Dao<PhotoData, Integer> dao = null;

	public PhotoDataStore() {
		dao = getHelper().daoFor(PhotoData.class);
	}

	public PhotoDataStore(Context c) {
		super(c);
		dao = getHelper().daoFor(PhotoData.class);
	}

	@Override
	protected final Dao<PhotoData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
