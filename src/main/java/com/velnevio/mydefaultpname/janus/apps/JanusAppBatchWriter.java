/*
 * Callable that saves each app record with createOrUpdate through the DAO's table access. It runs
 * inside the batch call of JanusAppDao.createOrUpdateAll and returns null because no result is
 * used.
 */
package com.velnevio.mydefaultpname.janus.apps;

import java.util.concurrent.Callable;

final class JanusAppBatchWriter implements Callable<Object> {

    final JanusAppDao         dao;
    final Iterable<JanusAppData> apps;

    JanusAppBatchWriter(JanusAppDao dao, Iterable<JanusAppData> apps) {
        this.dao = dao;
        this.apps = apps;
    }

    @Override
    public Object call() throws Exception {
        for (JanusAppData record : apps) {
            dao.appDao.createOrUpdate(record);
        }
        return null;
    }
}
