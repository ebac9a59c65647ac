package com.velnevio.mydefaultpname.sync;

/**
 * Sends one queued SyncData row to the server. SyncHandlerRegistry picks the handler by the row's
 * dataType.
 */
public interface SyncHandler {

	/**
	 * Sends the row to the event's server and returns true once the server has taken it; the row
	 * is then marked as synced.
	 */
	boolean upload(SyncData data, String serverUrl);
}
