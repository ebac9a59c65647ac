/*
 * Gives BaseDao access to AdView rows, taking the ORMLite DAO from the shared DatabaseHelper at
 * construction and reporting the column "id", which AdView maps to its generated key.
 */
package com.velnevio.mydefaultpname.adview;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class AdViewDao extends BaseDao<AdView, Integer> {

	private Dao<AdView, Integer> dao = null;
	
	@Override
	protected Dao<AdView, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
	public AdViewDao(Context context) {
		super(context);
		// getDao returns null until this assignment runs.
		dao = DatabaseHelper.getInstance(context).daoFor(AdView.class);
	}
	
}
