package com.velnevio.mydefaultpname.activities.registration;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.connectivity.InternetAvailableEvent;
import com.velnevio.mydefaultpname.connectivity.InternetUnavailableEvent;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.service.CheckInternetService;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the registration screens that DelegatedActivity hosts. A presenter works on the loaded
 * event's app info and follows the host's create, resume, destroy and back calls.
 *
 * A presenter that sets watchesConnectivity gets showNoInternet whenever the device loses its
 * network while the screen is up. One that sets checkConnection has the connection check page
 * tried on every resume: showNoInternetError when it cannot be reached, refreshCreateButton when it
 * can.
 */
public abstract class AccountPresenter {

	protected final Activity activity;

	/**
	 * Read once in onCreate, so a subclass must set it in its constructor.
	 */
	protected boolean watchesConnectivity = false;

	/**
	 * Read on every resume and every connection event.
	 */
	protected boolean checkConnection = false;

	private final Application.ActivityLifecycleCallbacks resumeCallback = new ResumeCallback();

	/**
	 * Reacts only to a lost network; getting it back calls nothing.
	 */
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!NetworkUtils.isConnected(context)) {
				showNoInternet();
			}
		}
	};

	/**
	 * Lets onDestroy unregister only what was registered, since unregisterReceiver throws for a
	 * receiver it does not know.
	 */
	private boolean receiverRegistered = false;

	public AccountPresenter(Activity activity) {
		this.activity = activity;
		// onResume is protected, so the presenter follows the host's resume itself.
		activity.getApplication().registerActivityLifecycleCallbacks(resumeCallback);
	}

	public void onCreate(Bundle savedInstanceState) {
		// The subclass is registered with its class hierarchy, so its own @Subscribe methods
		// receive events too.
		EventBus.getDefault().register(this);
		if (watchesConnectivity) {
			activity.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			receiverRegistered = true;
		}
	}

	protected void onResume() {
		if (checkConnection) {
			// The result comes back as InternetAvailableEvent or InternetUnavailableEvent.
			activity.startService(CheckInternetService.createIntent(activity.getApplicationContext()));
		}
	}

	public void onDestroy() {
		// The Application holds these callbacks, so without this the presenter and its activity
		// stay referenced after destroy.
		activity.getApplication().unregisterActivityLifecycleCallbacks(resumeCallback);
		if (receiverRegistered) {
			activity.unregisterReceiver(connectivityReceiver);
			receiverRegistered = false;
		}
		// Guards the case where onCreate never registered this presenter.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Back does nothing more here; a presenter may close the screen itself.
	 */
	public void onBackPressed() {
	}

	/**
	 * Called on the UI thread when the network is lost, for presenters that watch connectivity.
	 */
	protected void showNoInternet() {
	}

	/**
	 * Called on the UI thread when the connection check fails, for presenters that check it.
	 */
	protected void showNoInternetError() {
	}

	/**
	 * Called on the UI thread when the connection check succeeds, for presenters that check it.
	 */
	protected void refreshCreateButton() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(InternetUnavailableEvent event) {
		if (checkConnection) {
			showNoInternetError();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(InternetAvailableEvent event) {
		if (checkConnection) {
			refreshCreateButton();
		}
	}

	/**
	 * The loaded event's app info.
	 */
	protected final AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	/**
	 * The app info, which holds whether the user is logged in to the event.
	 */
	protected final AppInfo getLoginState() {
		return getAppInfo();
	}

	/**
	 * The loaded event's records, for parsers that store account details.
	 */
	protected final ConferenceData getDataSource() {
		// Builds a new ConferenceData on each call from the application's current values.
		return new ConferenceData(EventScribeApplication.getAccountDetails(), EventScribeApplication.getConfigInfo(),
				getAppInfo(), EventScribeApplication.getSettingsInfo());
	}

	protected final DatabaseHelper getDatabaseHelper() {
		return DatabaseHelper.getInstance(activity.getApplicationContext());
	}

	/**
	 * A failed local write; the flow goes on.
	 */
	protected final void handleDatabaseError() {
		Crashlytics.log(getClass().getSimpleName() + ": database error");
		ToastUtil.showToast(activity, "There was a problem saving your login on this device.");
	}

	private final class ResumeCallback implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityResumed(Activity resumed) {
			// The callbacks fire for every activity of the app; only the host's resume counts.
			if (resumed == activity) {
				onResume();
			}
		}

		@Override
		public void onActivityCreated(Activity created, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity started) {
		}

		@Override
		public void onActivityPaused(Activity paused) {
		}

		@Override
		public void onActivityStopped(Activity stopped) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity destroyed) {
		}
	}
}
