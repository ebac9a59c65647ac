/*
 * Retrieves one download type for an event. When the device is offline or the retrieval returns
 * false, it waits 20 seconds and restarts itself with the retry counter raised by one. The counter
 * travels in the intent extras, so a failing type is tried at most four times, with counters 0, 1,
 * 2 and 3. Any exception in a run is sent to Crashlytics instead of being thrown.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.FeatureAccess;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;

public class RetrieveData extends IntentService {

	public RetrieveData(){
		super(RetrieveData.class.getSimpleName());
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		int downloadType = intent.getIntExtra("downloadTypeExtra", -1);
		try {
			retrieveWithRetry(
					ConferenceData.forEvent(intent.getStringExtra("eventId")),
					downloadType,
					intent.getIntExtra("retryCounter", 0));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	protected final void retrieveWithRetry(final ConferenceData conference,
			final int downloadType, int retryCounter) {
		boolean networkConnected = NetworkUtils.isConnected(getApplicationContext());
		
		if (networkConnected) {
			boolean canAccess = new FeatureAccess(conference)
				.retrieve(downloadType);
			if (!canAccess && retryCounter < 3) {
				retryAfterDelay(downloadType, conference, retryCounter + 1);
			}
		} else if (retryCounter < 3) {
			retryAfterDelay(downloadType, conference, retryCounter + 1);
		}
	}
	
	private void retryAfterDelay(final int downloadType, final ConferenceData conference, int newRetryCounter) {
		try {
			// The sleep blocks this service's worker thread, so intents queued behind this one
			// wait too; if the sleep is interrupted, the retry is still scheduled.
			Thread.sleep(20000);
			scheduleRetry(downloadType, conference, newRetryCounter);
		} catch (InterruptedException e) {
			scheduleRetry(downloadType, conference, newRetryCounter);
		} 
	}
	
	/**
	 * The new intent carries the event ID, the download type and the counter under the same extra
	 * keys that onHandleIntent reads.
	 */
	private void scheduleRetry(int downloadType, ConferenceData conference, int newRetryCounter) {
		Intent retry = new Intent(this, RetrieveData.class);
		retry.putExtra("eventId", conference.getEventID());
		retry.putExtra("downloadTypeExtra", downloadType);
		retry.putExtra("retryCounter", newRetryCounter);
		startService(retry);
	}
}
