/*
 * Background service that reads the event ID and retry counter from the incoming intent and passes
 * them, with the fixed value 21, to retrieveWithRetry.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class PlayerDownloadService extends RetrieveData {

	@Override
	protected void onHandleIntent(Intent intent) {
		ConferenceData conference = ConferenceData.forEvent(intent.getStringExtra("eventId"));
		// retryCounter defaults to 0 when the intent carries none.
		retrieveWithRetry(conference, 21, intent.getIntExtra("retryCounter", 0));
	}

}
