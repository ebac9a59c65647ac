/*
 * Removes the downloaded files of every presentation and poster stored for one event, named by the
 * intent's "eventIdExtra". As an IntentService it runs onHandleIntent on a worker thread, one
 * intent at a time. Both lookups use the same appEventID query.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

public class DeleteLargeFilesService extends IntentService {
	   
	public DeleteLargeFilesService() {
		super("DeleteLargeFilesService");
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
		// IntentService can deliver a null intent, and then nothing is deleted.
		if (intent != null) {
			final String appEventID = intent.getStringExtra("eventIdExtra");
			final ConferenceData conferenceData = ConferenceData.forEvent(appEventID);
			final QueryOptions queryOptions = new QueryOptions();
			queryOptions.setOption("appEventID", appEventID);

			// Delete downloads
			for (PresentationData presentationData :
					new PresentationDao(getApplicationContext(), conferenceData).find(queryOptions)) {
				// Each stored row is wrapped with the event data so deleteDownloads can act on it.
				new Presentation(presentationData, conferenceData).deleteDownloads();
			}
			
			for (PosterData posterData : new PosterDao(getApplication()).find(queryOptions)) {
				// Poster files are removed for the account's current poster quality, the same pair
				// SearchContentActivity uses to decide whether a poster counts as downloaded.
				posterData.deleteDownloads(conferenceData.getConfigInfo(),
						conferenceData.getAccountDetails().getPosterQuality());
			}
		}
	}

    @Override
    public IBinder onBind(Intent compatIntent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
