/*
 * Persistence access for DocumentAssetData through an ORMLite Dao taken from the shared
 * DatabaseHelper, plugged into BaseDao by supplying the Dao and its id column name.
 */
package com.velnevio.mydefaultpname.documents.assets;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class DocumentAssetStore extends BaseDao {

	Dao<DocumentAssetData, String> dao;

	public DocumentAssetStore(Context c) {
		dao = DatabaseHelper.getInstance(c).daoFor(DocumentAssetData.class);
	}

	@Override
	protected final String getIdColumnName() {
		// This must match the column name declared on DocumentAssetData.id.
		return "id";
	}

	@Override
	protected final Dao<DocumentAssetData, String> getDao() {
		return dao;
	}

	public final void save(DocumentAssetData asset) {
		try {
			// createOrUpdate inserts or replaces by id; any SQL error is logged and not rethrown.
			dao.createOrUpdate(asset);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	@Override
	public final void insert(Object object) {
		DocumentAssetData asset = (DocumentAssetData) object;
		try {
			// create, unlike save, fails when the id already exists, and that SQLException is also
			// only logged.
			dao.create(asset);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

}
