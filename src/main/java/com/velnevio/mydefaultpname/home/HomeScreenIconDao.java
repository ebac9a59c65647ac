/*
 * Supplies BaseDao, through the two hooks it overrides, with the ORMLite DAO for home screen icons
 * and the name of their key column. The DAO is fetched once, in the constructor, from the
 * DatabaseHelper singleton, and each accessor keeps its own reference.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

/**
 * Accessor for {@link HomeScreenIcon}s, keyed by their generated "id" column.
 */
public final class HomeScreenIconDao extends BaseDao<HomeScreenIcon, Integer> {

	private Dao<HomeScreenIcon, Integer> dao = null;

	public HomeScreenIconDao(Context context) {
		super(context);
		this.dao = DatabaseHelper.getInstance(context).daoFor(HomeScreenIcon.class);
	}

	@Override
	protected final Dao<HomeScreenIcon, Integer> getDao() {
		return this.dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
