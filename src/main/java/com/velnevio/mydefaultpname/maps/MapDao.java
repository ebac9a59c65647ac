package com.velnevio.mydefaultpname.maps;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Data access for the event maps, keyed by the generated "id" column.
 */
public final class MapDao extends BaseDao<MapData, Integer> {

	private Dao<MapData, Integer> dao = null;

	public MapDao(Context context) {
		super(context);
		// Fetched once here; getDao returns this same instance for every call.
		dao = getHelper().daoFor(MapData.class);
	}

	@Override
	protected Dao<MapData, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		// Must match the columnName of MapData's generated id field.
		return "id";
	}
}
