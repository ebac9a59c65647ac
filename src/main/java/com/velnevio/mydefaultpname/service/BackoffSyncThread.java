package com.velnevio.mydefaultpname.service;

final class BackoffSyncThread extends Thread {
	
	final AutoSyncService service;
	
	BackoffSyncThread(final AutoSyncService service) {
		this.service = service;
	}
	
	// Doubles the service's retry delay and sleeps for it, capped at 30 minutes
	@Override
	public final void run() {
		try {
			// The doubled delay is stored even past the cap, so only the sleep is limited to 30
			// minutes; from 1000 ms the sleeps are 2000, 4000 and so on.
			sleep(Math.min(1800000, service.retryDelayMs = service.retryDelayMs * 2));
		} catch (Exception e) { }
	}
}
