/*
 * Downloads an event's setup data in a foreground IntentService. With a connection it first
 * retrieves type 8; if that succeeds, it posts the stored ConfigInfo on EventBus, waiting for type
 * 23 as well when the home-screen version is above 1. It then tries each type in a fixed list and
 * asks Navigator to queue a separate retrieval for every type that fails. When an AppInfo row
 * exists, it also marks the event info as downloaded, starts the favorites pull and starts an
 * analytics service. Without a connection, or without stored config info, it sleeps 20 seconds and
 * asks Navigator to run it again.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.bus.ConfigHolder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.FeatureAccess;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;

public class RetrieveEventInfo extends IntentService {

	/**
	 * Both fields are set at the start of each intent and read by the lookup, retry and logging
	 * helpers.
	 */
	private String conferenceId = null;
	private ConferenceData conference = null;
	
	public RetrieveEventInfo(){
		super(RetrieveEventInfo.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		conferenceId = intent.getStringExtra("conferenceIdExtra");
		conference = ConferenceData.forEvent(conferenceId);

		// The double negation makes this branch run exactly when NetworkUtils reports a
		// connection.
		if (!NetworkUtils.isConnected(this) == false) {
			DatabaseHelper.getInstance(getApplicationContext());
			
			final int[] dlTypes = {32,6,1,12,26,20,3,4,5,2,14,17,19,9,21,18,16,15,22,30,25,24, 27, 28, 11};

			
			FeatureAccess acc = new FeatureAccess(conference);
			
			try {
				
				if ( acc.retrieve(8)) {
										
					// getConfigInfo runs a new database query on each call; a null result here
					// throws a NullPointerException, which is caught and logged below.
					if (getConfigInfo().getHomeScreenVersion() > 1) {
						if (new FeatureAccess(ConferenceData.forEvent(conferenceId)).retrieve(23)) {
							org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigHolder(getConfigInfo()));
						}
					} else {
						org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigHolder(getConfigInfo()));
					}
				}
			} catch (NullPointerException e) {
				logNullPointerDetails(e); 
			}
			

			// If no ConfigInfo row exists after the type-8 attempt, this run ends and the event is
			// queued again after the delay.
			ConfigInfo info = getConfigInfo();
			
			if (info == null) {
				navigateAfterDelay();
				return;
			}
			
			FeatureAccess fAccess = new FeatureAccess(ConferenceData.forEvent(conferenceId));
			
			// Queue a separate download for each type that could not be retrieved here
			for (int d = 0; d < dlTypes.length; d++) {
				
				try {
					// getAppInfo is queried again on every pass; when it returns null, the &&
					// stops before retrieve, so that type is neither retrieved nor queued.
					if ( getAppInfo() != null && !fAccess.retrieve(dlTypes[d]) ){
						Navigator.startRetrieveData(conferenceId, dlTypes[d]);
					}
				} catch (NullPointerException e) {
					logNullPointerDetails(e);
				}
			}
			
			if ( getAppInfo() != null ) {
				// The event's data download has ended: the scanner, which waits for it, opens now,
				// on an event without presentations too.
				ConferenceDownloader.updateAccount(conference, () -> conference.getAccountDetails().setEventInfoDownloaded(true));
				Navigator.startFavoritesPull(getApplicationContext(), conference);
				
				getApplicationContext().startService(Analytics.createIntent(getApplicationContext(), info.getAppEventID()));
			}

		} else {
			navigateAfterDelay();
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Running in the foreground needs a notification: from API 26 it comes from
		// FileUtils.createSyncNotification, and earlier versions get an empty Notification.
		if (Build.VERSION.SDK_INT >= 26) {
		    Notification notification = FileUtils.createSyncNotification(getApplicationContext());
			startForeground(1, notification);
		} else {
			startForeground(1, new Notification());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private AppInfo getAppInfo() {
		AppInfoDao ai = new AppInfoDao(getApplication());
		QueryOptions options = new QueryOptions();
		options.setOption("eventID", conferenceId);
		return ai.findFirst(options);
	}
	
	/**
	 * The sleep holds the worker thread for 20 seconds; if it is interrupted, the event is queued
	 * again at once.
	 */
	private void navigateAfterDelay() {
		try {
			Thread.sleep(20000);
			Navigator.retrieveEventInfo(RetrieveEventInfo.this, conference.getEventID());
		} catch (InterruptedException e) {
			Navigator.retrieveEventInfo(RetrieveEventInfo.this, conference.getEventID());
		} 
	}
	
	private ConfigInfo getConfigInfo() {
		ConfigInfoDao eventInfoDao = new ConfigInfoDao(getApplication());
		QueryOptions options0 = new QueryOptions();
		options0.setOption("appEventID", conferenceId);
		return eventInfoDao.findFirst(options0);
	}
	
	/**
	 * Logs the event ID, the exception message and the null state of the conference and its parts
	 * before recording the exception, so the report shows which lookup was missing.
	 */
	private void logNullPointerDetails(NullPointerException e) {
		Crashlytics.log("Event ID: " + conferenceId);
		Crashlytics.log(e.getMessage());
		Crashlytics.log("conference is null: " + (conference == null));
		if (conference != null) {
			Crashlytics.log("config info is null: " + (conference.getConfigInfo() == null));
			Crashlytics.log("account is null: " + (conference.getAccountDetails() == null));
			Crashlytics.log("settings is null: " + conference.getSettingsInfo());
			Crashlytics.log("app is null: " + (conference.getAppInfo() == null));
		}
		Crashlytics.logException(e);
	}
}
