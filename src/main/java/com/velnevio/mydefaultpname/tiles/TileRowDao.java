/*
 * Supplies BaseDao with the ORMLite DAO for TileRow, fetched once from the DatabaseHelper instance
 * in the constructor, and names id as the key column.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class TileRowDao extends BaseDao<TileRow, Integer> {

	Dao<TileRow, Integer> dao;

	public TileRowDao(final Context appContext) {
		super(appContext);

		dao = DatabaseHelper.getInstance(appContext).daoFor(TileRow.class);
	}

	@Override
	protected Dao<TileRow, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

}
