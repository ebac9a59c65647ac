/*
 * Data-access object for BannerData rows keyed by integer id; BaseDao gets the ORMLite dao and the
 * id column through the two overrides, and the constructor fills the dao before any use.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

public final class BannerDataDao  extends BaseDao<BannerData, Integer>{

	Dao<BannerData, Integer> dao = null;
	
	@Override
	protected final Dao<BannerData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
	public BannerDataDao(final Context context) {
		super(context);
		dao = getHelper().daoFor(BannerData.class);	
	}
	
	/**
	 * Saves the given banners in a single batch.
	 */
	public final void saveAll(final Iterable<BannerData> banners) throws SQLException {
		try {
			// Hands the whole iterable to BannerSaveBatch, run through ORMLite's callBatchTasks;
			// any failure is rethrown wrapped in SQLException.
			dao.callBatchTasks(new BannerSaveBatch(this, banners));
		} catch (Exception e) {
			throw new SQLException(e);
		}			
	}
	
	public final void deleteAll() throws SQLException {
		// With no where clause, the delete removes every banner row.
		DeleteBuilder<BannerData, Integer> builder = dao.deleteBuilder();
		builder.delete();
	}	
}
