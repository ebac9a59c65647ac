/*
 * Opens an event's app from one AppInfo, given directly or looked up by event ID. launch publishes
 * that AppInfo and the first stored settings to application-wide state and saves its event and
 * client IDs to preferences, then starts the next screen. A logged-in event first loads its
 * account details and goes to BannerActivity. Any other event goes to the settings delegate for
 * turbo or single-screen login, or to the general delegate.
 */
package com.velnevio.mydefaultpname.apps;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

public final class AppLauncher extends ContextWrapper {
	
	private final AppInfo appInfo;
	
	public AppLauncher(Context base, AppInfo appInfo) {
		super(base);
		this.appInfo = appInfo;
	}

	/**
	 * If no row matches the event ID, launch later does nothing when appInfo ends up null.
	 */
	public AppLauncher(Context base, AppInfoDao appInfoDao, String eventID) {
		super(base);
		// Look up the AppInfo for the given event ID
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setOption("eventID", eventID);
		appInfoDao.findFirst(queryOptions);
		appInfo = appInfoDao.findFirst(queryOptions);
	}
	
	public void launch() {
		// A launcher without an AppInfo starts nothing and changes no shared state.
		if(appInfo == null) {
			return;
		}
		
		EventScribeApplication.setAppInfo(appInfo);
		EventScribeApplication.setSettingsInfo(new SettingsInfoDao(getApplicationContext()).findFirst(new QueryOptions()));
		
		// Save the loaded event and client IDs to the user's preferences
		UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

		if (appInfo.isLoggedIn() == true) {
			//Set AccountDetails in EventScribeApplication
			AccountDetailsDao accountDetailsDao = new AccountDetailsDao(getBaseContext());
			QueryOptions queryOptions = new QueryOptions();
			// Account details must match both the client ID and the event ID.
			queryOptions.setOption("appClientID", appInfo.getClientID()).setOption("appEventID", appInfo.getEventID());
			EventScribeApplication.setAccountDetails(accountDetailsDao.findFirst(queryOptions));
			
			startActivity(new Intent(getBaseContext(),BannerActivity.class));
		} else {
			// Either condition selects the settings delegate, and the login style must equal this
			// exact text.
			if (TextChecks.isYes(appInfo.getTurboLogin()) || "Single Screen Login".equals(appInfo.getEventLoginStyle())) {
				startActivity(NavigationIntents.getInstance().createSettingsDelegateIntent(getBaseContext()));
			} else {
				startActivity(NavigationIntents.getInstance().createDelegateIntent(getBaseContext()));
			}
		}
	}
	
}
