/*
 * Follows the same pattern as the image-set store, but for SponsorScreen rows: the DAO comes from
 * the shared DatabaseHelper, and bulk saves run SponsorScreenBatch inside callBatchTasks.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenStore extends BaseDao<SponsorScreen, Integer> {
    Dao<SponsorScreen, Integer> dao;

    public SponsorScreenStore(Context context) {
        super(context);
        this.dao = DatabaseHelper.getInstance(context).daoFor(SponsorScreen.class);
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

    @Override
    protected final Dao getDao() {
        return this.dao;
    }

    @Override
    public final void createOrUpdateAll(Iterable<SponsorScreen> dataList) {
        try {
            this.dao.callBatchTasks(new SponsorScreenBatch(this, dataList));
        } catch (Exception e) {
            // The error is swallowed after logging, so a failed save gives the caller no signal.
            Crashlytics.logException(e);
        }
        return;
    }

}
