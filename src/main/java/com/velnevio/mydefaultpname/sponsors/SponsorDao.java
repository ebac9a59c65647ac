/*
 * Gives BaseDao access to SponsorData rows keyed by Integer, with "id" as the id column, and saves
 * collections as one ORMLite batch through a SponsorBatchTask.
 */
package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SponsorDao extends BaseDao<SponsorData, Integer> {

    Dao<SponsorData, Integer> dao = null;

    public SponsorDao(final Context context) {
        super(context);
        dao = getHelper().daoFor(SponsorData.class);
    }

    @Override
    protected final Dao<SponsorData, Integer> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

    @Override
    public final void createOrUpdateAll(final Iterable<SponsorData> collection) {
        // batch update the dao
        try {
            // callBatchTasks runs the task as a batch; any exception it throws is caught here and
            // not passed on to the caller.
            dao.callBatchTasks(new SponsorBatchTask(this, collection));
        } catch (Exception e) {
        }
    }
}
