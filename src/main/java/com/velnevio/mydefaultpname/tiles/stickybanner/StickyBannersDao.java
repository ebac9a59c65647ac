/*
 * Supplies BaseDao with the ORMLite dao for StickyBanners from the shared DatabaseHelper; the dao
 * is set once in the constructor and returned unchanged by getDao.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class StickyBannersDao extends BaseDao<StickyBanners, Integer> {

	private Dao<StickyBanners, Integer> dao = null;
	
	/**
	 * Instantiates a new sticky banners dao.
	 * 
	 * @param context
	 *            the context
	 */
	public StickyBannersDao(Context context) {
		super(context);
		dao = DatabaseHelper.getInstance(context).daoFor(StickyBanners.class);
	}

	@Override
	protected String getIdColumnName() {
		// Column "id" is the generated internalId of StickyBanners.
		return "id";
	}

	@Override
	protected Dao<StickyBanners, Integer> getDao() {
		return dao;
	}
	
}
