/*
 * Runs createOrUpdate for each model of the iterable through the store's DAO, as a Callable that a
 * caller can hand to a batch runner so that all the writes run together.
 */
package com.velnevio.mydefaultpname.feed;

import java.util.concurrent.Callable;

final class FeedBatchSaveTask implements Callable {

    final Iterable models;
    final FeedDataStore store;

    FeedBatchSaveTask(FeedDataStore setStore, Iterable setModels) {
        store = setStore;
        models = setModels;
    }

    @Override
    public final Object call() throws Exception {

        for (Object model : models) {
            store.dao.createOrUpdate((FeedData) model);
        }

        return null;
    }
}
