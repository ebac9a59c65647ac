package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

/**
 * Batch task run by SponsorScreenStore.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class SponsorScreenBatch implements Callable<Void> {

    final SponsorScreenStore owner;
    final Iterable<SponsorScreen> items;

    SponsorScreenBatch(SponsorScreenStore owner, Iterable<SponsorScreen> items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * Rows are written in iteration order, and the first exception ends the loop. An empty
     * iterable writes nothing and returns null.
     */
    @Override
    public final Void call() throws Exception {
        for (SponsorScreen item : items) {
            owner.dao.createOrUpdate(item);
        }
        return null;
    }
}
