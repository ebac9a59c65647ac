/*
 * Gives BaseDao the ORMLite DAO for PageData rows, keyed by Integer with "id" as the key column,
 * so page queries such as PageDownloadTask's event filter go through it.
 */
package com.velnevio.mydefaultpname.pages;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class PageDataStore extends BaseDao<PageData, Integer> {

	private Dao<PageData, Integer> dao = null;

	public PageDataStore(Context c) {
		super(c);
		dao = getHelper().daoFor(PageData.class);
	}

	@Override
	protected final Dao<PageData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
