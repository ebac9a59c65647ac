/*
 * Application subclass that builds the Dagger component and exposes itself and its injected
 * OkHttpClient through static getters. It also keeps a process-wide cache of five records: config,
 * app, account, settings and container. Each cached getter loads its record on first use, using
 * double-checked locking on the class object. The config, app and account queries filter on the
 * client and event ids stored in UserPrefs under loadedClientID and loadedEventID; container uses
 * no filter and settings come from AppUtils. Setters replace a cached value, and clearCachedInfo
 * or resetSession drop all five so the next getter call reloads. The getters build their DAOs from
 * getInstance(), so onCreate must have run first.
 */
package com.velnevio.mydefaultpname;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.container.ContainerDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.di.AppComponent;
import com.velnevio.mydefaultpname.di.DaggerAppComponent;
import com.velnevio.mydefaultpname.listeners.AppEventListener;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class EventScribeApplication extends DaggerApplication {
	
	/**
	 * Set by component.inject in applicationInjector, which runs from super.onCreate; onCreate
	 * copies it to sharedHttpClient only after that call.
	 */
	@Inject OkHttpClient httpClient;
	static OkHttpClient sharedHttpClient;
	private static EventScribeApplication instance;
	
	/**
	 * volatile gives the getters safe publication: a thread that reads a non-null reference
	 * without taking the lock also sees the fully built object.
	 */
	private static volatile ConfigInfo configInfo;
	private static volatile AppInfo appInfo;
	private static volatile AccountDetails accountDetails;
	private static volatile SettingsInfo settingsInfo;
	private static volatile ContainerInfo containerInfo;
	
	public static EventScribeApplication getInstance() {
		return instance;
	}

	/**
	 * Returns shared OkHttpClient for use throughout the app.
	 */
	public static OkHttpClient getSharedHttpClient() {
		return sharedHttpClient;
	}

	/**
	 * Gets saved ContainerInfo instance from application or loads from DB if necessary.
	 */
	public static ContainerInfo getContainerInfo() {
		// The volatile field is read once, outside the lock, so the already-loaded path takes no
		// lock. The second check inside the lock stops two threads that both saw null from each
		// querying the DAO.
		ContainerInfo result = containerInfo;
		if (result == null) {
			synchronized (EventScribeApplication.class) {
				result = containerInfo;
                if (result == null) {
                	ContainerDao containerInfoDao = new ContainerDao(getInstance());
					// Empty QueryOptions, so the first container row the DAO returns is used. If
					// findFirst gives null, the field stays null and the next call queries again.
					containerInfo = containerInfoDao.findFirst(new QueryOptions());
                }
			}
		}
		return containerInfo;
	}
	
	/**
	 * Gets saved ConfigInfo instance from application or loads from DB if necessary.
	 */
	public static ConfigInfo getConfigInfo() {
		ConfigInfo result = configInfo;
		if (result == null) {
			synchronized (EventScribeApplication.class) {
			    result = configInfo;
			    if (result == null) {
					ConfigInfoDao configInfoDao = new ConfigInfoDao(getInstance());
					QueryOptions queryOptions = new QueryOptions();
					// The filter uses whatever ids UserPrefs holds at this moment; after
					// resetSession both are "-1", and a reload queries with those values.
					queryOptions.setOption("appClientID", UserPrefs.getString("loadedClientID"))
							.setOption("appEventID", UserPrefs.getString("loadedEventID"));
			        configInfo = configInfoDao.findFirst(queryOptions);
			    }
			}
		}
		return configInfo;
	}

	public static void setConfigInfo(ConfigInfo configInfo) {
		EventScribeApplication.configInfo = configInfo;
	}

	/**
	 * Gets saved AppInfo instance from application or loads from DB if necessary.
	 */
	public static AppInfo getAppInfo() {
		AppInfo result = appInfo;
		if (result == null) {
			synchronized (EventScribeApplication.class) {
			    result = appInfo;
			    if (result == null) {
					AppInfoDao appInfoDao = new AppInfoDao(getInstance());
					QueryOptions queryOptions = new QueryOptions();
					// AppInfo is filtered on the keys clientID and eventID, not the appClientID
					// and appEventID keys used for config and account details.
					queryOptions.setOption("clientID", UserPrefs.getString("loadedClientID"))
							.setOption("eventID", UserPrefs.getString("loadedEventID"));

			        appInfo = appInfoDao.findFirst(queryOptions);
			    }
			}
		}
		return appInfo;
	}
	
	public static void setAppInfo(AppInfo appInfo) {
		EventScribeApplication.appInfo = appInfo;
	}
	
	/**
	 * Gets saved AccountDetails instance from application or loads from DB if necessary.
	 */
	public static AccountDetails getAccountDetails() {
		AccountDetails result = accountDetails;
		if (result == null) {
			synchronized (EventScribeApplication.class) {
			    result = accountDetails;
			    if (result == null) {
					AccountDetailsDao accountDetailsDao = new AccountDetailsDao(getInstance());
					QueryOptions queryOptions = new QueryOptions();
					queryOptions.setOption("appClientID", UserPrefs.getString("loadedClientID"))
							.setOption("appEventID", UserPrefs.getString("loadedEventID"));

			        accountDetails = accountDetailsDao.findFirst(queryOptions);
			    }
			}
		}
		return accountDetails;
	}

	/**
	 * Unlike the other setters, this one takes the class lock, so it cannot interleave with the
	 * load block in getAccountDetails.
	 */
	public static void setAccountDetails(AccountDetails accountDetails) {
		synchronized(EventScribeApplication.class) {
			EventScribeApplication.accountDetails = accountDetails;
		}
	}

	/**
	 * Gets saved SettingsInfo instance from application or loads from DB if necessary.
	 */
	public static SettingsInfo getSettingsInfo() {
		SettingsInfo result = settingsInfo;
		if (result == null) {
			synchronized (EventScribeApplication.class) {
			    result = settingsInfo;
			    if (result == null) {
			        // Settings come from AppUtils rather than a DAO query, with no client or event
			        // filter.
			        settingsInfo = AppUtils.loadSettingsInfo(getInstance());
			    }
			}
		}
		return settingsInfo;
	}

	public static void setSettingsInfo(SettingsInfo settings) {
		EventScribeApplication.settingsInfo = settings;
	}
	
	public static void resetSession() {
		// The "-1" ids are saved before the caches are cleared, so the next lazy load filters on
		// them instead of the previous session's ids.
		UserPrefs.saveLoadedIds("-1", "-1");
		clearCachedInfo();
	}
	
	/**
	 * After this, the next getter call for each record queries the database again.
	 */
	public static void clearCachedInfo() {
		configInfo = null;
		appInfo = null;
		containerInfo = null;
		accountDetails = null;
		settingsInfo = null;
	}
	
    @Override
    public void onCreate() {
    	super.onCreate();
		// Save instance of the Application
		instance = this;
		// Copied after super.onCreate because the injected field is only filled once injection has
		// run there; getSharedHttpClient returns null before this line.
		sharedHttpClient = httpClient;
		// Initialize Fabric
		Fabric.with(this, new Crashlytics());
		
		// AppEventListener receives lifecycle callbacks for every activity in the process.
		registerActivityLifecycleCallbacks(new AppEventListener());

        //Device is running Android 8.0+
		if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = getString(R.string.channel_name);// The user-visible name of the channel.
            String description = getString(R.string.channel_description);// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;//Importance applied to all notifications in this channel.
            // GcmIntentService sets this same id, "default", on its notifications on API 26 and
            // later. Creating the channel on every start is harmless, because an existing channel
            // with this id is updated rather than duplicated.
            NotificationChannel mChannel = new NotificationChannel("default", name, importance);
            mChannel.setDescription(description);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	protected final AndroidInjector<? extends DaggerApplication> applicationInjector() {
		// The component is built with this application and injects this instance at once, so
		// httpClient is set before onCreate reads it.
		AppComponent component = DaggerAppComponent.builder().application(this).build();
		component.inject(this);
		return component;
	}
}
