/*
 * Supplies BaseDao with the ORMLite dao for StickyBanner from the shared DatabaseHelper, keyed by
 * column "id".
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class StickyBannerDao extends BaseDao<StickyBanner, Integer> {

	private Dao<StickyBanner, Integer> dao = null;
	
	/**
	 * Instantiates a new sticky banner dao.
	 * 
	 * @param context
	 *            the context
	 */
	public StickyBannerDao(Context context) {
		super(context);
		dao = DatabaseHelper.getInstance(context).daoFor(StickyBanner.class);
	}

	@Override
	protected String getIdColumnName() {
		// In StickyBanner, column "id" holds the generated internalId, not the server id, which is
		// stored in serverId.
		return "id";
	}

	@Override
	protected Dao<StickyBanner, Integer> getDao() {
		return dao;
	}

}
