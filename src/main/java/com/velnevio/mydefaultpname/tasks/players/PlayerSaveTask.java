package com.velnevio.mydefaultpname.tasks.players;

import java.util.concurrent.Callable;

/**
 * Batch task run by PlayerRepository.createOrUpdateAll.
 * Inserts or updates each row in turn; the first failing row stops the batch and its
 * exception reaches callBatchTasks.
 */
final class PlayerSaveTask implements Callable<Void> {

	final PlayerRepository owner;
	final Iterable<PlayerData> items;

	PlayerSaveTask(PlayerRepository owner, Iterable<PlayerData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Void call() throws Exception {
		// Players are saved one by one in iteration order; when two share an id, the later one is
		// kept.
		for (PlayerData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
