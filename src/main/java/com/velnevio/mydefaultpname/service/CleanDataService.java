/*
 * Wipes one event's stored data. It marks the event's app info as logged out, deletes each
 * DataType's rows for the event, clears the cache, sets seven per-event prefs to "-1", and posts
 * DataCleanedEvent on the default EventBus. The event ID comes from the eventIdExtra extra.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.DataCleanedEvent;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.dao.DaoFactory;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.CacheCleaner;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class CleanDataService extends IntentService {

    private ConferenceData conference = null;

    public CleanDataService() {
		super("CleanDataService");
	}
	
	@SuppressWarnings("unused")
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Removes the stored data of the event named in the intent
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing and posts no event.
		if(intent != null){
            conference = ConferenceData.forEvent(intent.getStringExtra("eventIdExtra"));
            ReportingLogger.logEvent("Clean conference initiated", conference.getEventID());
			/*
			 * Remove all of the records in all of the tables
			 */
			QueryOptions options = new QueryOptions();
			options.setOption("eventID", conference.getEventID());
            AppInfoDao dao = new AppInfoDao(EventScribeApplication.getInstance());
            // Only the first AppInfo matching the event is marked logged out.
            AppInfo appInfo = dao.findFirst(options);
            if(appInfo != null) {
                appInfo.setLoggedIn(false);
                dao.update(appInfo);
            }

            // The options object is reused; without reset, the eventID filter would stay next to
            // appEventID in every delete below.
            options.reset();

			options.setOption("appEventID", conference.getEventID());
    		// One DAO per DataType, each deleting rows whose appEventID matches this event.
    		for(DataType dt : DataType.values()) {
    			DaoFactory.createDao(dt, conference).deleteWhere(options);
            }
			
			new CacheCleaner();
			CacheCleaner.clearCache(getApplicationContext());
			// Keys are the pref name followed by the event ID, so other events' prefs are left as
			// they are.
			UserPrefs.putString("exhibitorZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("presentationZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("posterZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("speakerZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("whosWhoZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("appUserZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("attendeeZip" + conference.getAccountDetails().getAppEventID(), "-1");
            // Posted only after every delete and pref write has run.
            EventBus.getDefault().post(new DataCleanedEvent());
		}
	}

}
