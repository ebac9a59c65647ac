package com.velnevio.mydefaultpname.sponsors;

import java.util.concurrent.Callable;

/**
 * Batch task run by SponsorDao.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SponsorBatchTask implements Callable<Void> {

    final SponsorDao owner;
    final Iterable<SponsorData> items;

    SponsorBatchTask(SponsorDao owner, Iterable<SponsorData> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Void call() throws Exception {
        // An empty iterable writes nothing and returns normally; a null one throws
        // NullPointerException when the loop starts.
        for (SponsorData item : items) {
            owner.dao.createOrUpdate(item);
        }
        return null;
    }
}
