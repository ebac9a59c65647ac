package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

/**
 * Batch task run by SponsorScreenImageSetStore.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class ImageSetBatch implements Callable<Void> {

    final SponsorScreenImageSetStore owner;
    final Iterable<SponsorScreenImageSet> items;

    ImageSetBatch(SponsorScreenImageSetStore owner, Iterable<SponsorScreenImageSet> items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * Rows are written in iteration order, and an exception from createOrUpdate ends the loop at
     * once. An empty iterable writes nothing.
     */
    @Override
    public final Void call() throws Exception {
        for (SponsorScreenImageSet item : items) {
            owner.dao.createOrUpdate(item);
        }
        return null;
    }
}
