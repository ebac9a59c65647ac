/*
 * Gives image-set rows a DAO-backed store whose bulk save hands the whole list to ImageSetBatch
 * and runs it through ORMLite's callBatchTasks.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenImageSetStore extends BaseDao<SponsorScreenImageSet, Integer> {
    Dao<SponsorScreenImageSet, Integer> dao;

    public SponsorScreenImageSetStore(Context context) {
        super(context);
        this.dao = DatabaseHelper.getInstance(context).daoFor(SponsorScreenImageSet.class);
    }

    @Override
    protected final String getIdColumnName() {
        // Names the column of the generated local key, not the serverId column.
        return "id";
    }

    @Override
    protected final Dao getDao() {
        return this.dao;
    }

    @Override
    public final void createOrUpdateAll(Iterable<SponsorScreenImageSet> dataList) {
        try {
            this.dao.callBatchTasks(new ImageSetBatch(this, dataList));
        } catch (Exception e) {
            // Failures are only logged; callers get no exception or result, so a failed batch is
            // invisible to them.
            Crashlytics.logException(e);
        }
        return;
    }

}
