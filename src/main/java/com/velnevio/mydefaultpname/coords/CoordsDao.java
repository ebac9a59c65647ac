/*
 * Data-access object for stored CoordsData rows: it fetches the table's ORMLite Dao from the
 * helper once at construction and gives BaseDao id as the id column.
 */
package com.velnevio.mydefaultpname.coords;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class CoordsDao extends BaseDao<CoordsData, Integer> {
	private Dao<CoordsData, Integer> dao = null;
	
	public CoordsDao(Context context) {
		super(context);
		dao = getHelper().daoFor(CoordsData.class);
	}
	
	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
	@Override
	protected final Dao getDao() {
		return dao;
	}
}
