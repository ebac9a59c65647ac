package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncWorker;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

public class AutoSyncService extends IntentService {

	// Database
	DatabaseHelper database = null;
	
	// Connection sleep delay
	int retryDelayMs = 3000;

    private ConferenceData conference = null;

    public AutoSyncService() {
		super("AutoSyncService");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Initializes and gets the database references
	 */
	@Override
	public void onCreate () {
		super.onCreate();
		
		database = DatabaseHelper.getInstance(this);

		// startForeground needs a notification. From Android O on it must have a valid channel,
		// which the helper supplies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, FileUtils.createSyncNotification(getApplicationContext()));
        } else {
            startForeground(1, new Notification());
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
	}

	/**
	 * Wrapper method to synchronize the data to the server. While no connection
	 * is available, the worker thread backs off before checking again.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

        // Get the conference from the intent.
        conference = ConferenceData.forEvent(intent.getStringExtra("conferenceId"));

		// Loop until a connection is found
		while (!NetworkUtils.isConnected(this)) {
			// The backoff runs on this worker thread, so each check waits twice as long as the last.
			new BackoffSyncThread(this).run();
		}
		// The delay is reset after connectivity returns.
		retryDelayMs = 3000;
		runSync();
	}

	/**
	 * Does the actual synchronizing.
	 */
	private synchronized void runSync() {
		// The conference comes from the "conferenceId" extra, so a missing extra passes null
		// through to the DAO and worker.
		SyncDataDao dao = new SyncDataDao(getApplicationContext(), conference);
		SyncWorker worker = new SyncWorker(conference, dao);
        worker.syncUnsynced();
    }
}
