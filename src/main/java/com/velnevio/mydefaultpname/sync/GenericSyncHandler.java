package com.velnevio.mydefaultpname.sync;

/**
 * Handler for the old BoothData and AccountDetails rows, which have no upload of their own any
 * more. Nothing is sent and the row counts as synced, so it leaves the queue.
 */
public final class GenericSyncHandler implements SyncHandler {

	@Override
	public boolean upload(SyncData data, String serverUrl) {
		// Always true, so neither the row's data nor serverUrl is ever read.
		return true;
	}
}
