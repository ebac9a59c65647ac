package com.velnevio.mydefaultpname.banners;

import java.util.concurrent.Callable;

/**
 * Batch task run by BannerDataDao.saveAll.
 * Inserts or updates each banner in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class BannerSaveBatch implements Callable<Void> {

	final BannerDataDao owner;
	final Iterable<BannerData> items;

	BannerSaveBatch(BannerDataDao owner, Iterable<BannerData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		for (BannerData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
