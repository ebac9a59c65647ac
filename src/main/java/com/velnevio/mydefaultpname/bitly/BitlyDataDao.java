package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Data access for the stored short links, keyed by the generated "id" column.
 */
public final class BitlyDataDao extends BaseDao<BitlyData, Integer> {

	private Dao<BitlyData, Integer> dao = null;

	public BitlyDataDao(Context context) {
		super(context);
		// The ORM dao is fetched once here, and getDao returns it for every query.
		dao = getHelper().daoFor(BitlyData.class);
	}

	@Override
	protected Dao<BitlyData, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
}
