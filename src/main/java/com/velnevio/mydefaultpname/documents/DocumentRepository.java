/*
 * ORMLite-backed store for DocumentData, keyed by a String id column. It gives BaseDao a DAO from
 * the shared DatabaseHelper and overrides insert so that SQL failures are logged to Crashlytics
 * instead of being thrown.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class DocumentRepository extends BaseDao<DocumentData, String> {

    Dao<DocumentData, String> dao;

    public DocumentRepository(Context context) {
        super();
        // The DAO is fetched once per repository from the helper for the given context.
        this.dao = DatabaseHelper.getInstance(context).daoFor(DocumentData.class);
    }

    @Override
    protected Dao<DocumentData, String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

    @Override
    public void insert(DocumentData data) {
        try {
            // On SQLException the row is not stored, the exception is logged, and the caller gets
            // no signal.
            dao.create(data);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

}
