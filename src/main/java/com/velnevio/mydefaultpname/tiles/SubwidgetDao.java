/*
 * Supplies BaseDao with the ORMLite Dao for Subwidget, fetched once in the constructor from
 * DatabaseHelper.getInstance, and with "id" as the id column name.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

/**
 * Accessor for {@link Subwidget}s.
 */
public final class SubwidgetDao extends BaseDao<Subwidget, Integer> {

	private Dao<Subwidget, Integer> dao = null;

	public SubwidgetDao(Context context) {
		super(context);
		final DatabaseHelper helper = DatabaseHelper.getInstance(context);
		this.dao = helper.daoFor(Subwidget.class);
	}

	@Override
	protected final Dao<Subwidget, Integer> getDao() {
		return this.dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
