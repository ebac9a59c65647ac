/*
 * An IntentService that runs in the foreground and stores one ReportingData record per intent,
 * read from the reportingData extra and passed to the sink from ReportingStore. A
 * NullPointerException during the save is caught and reported to Crashlytics rather than
 * propagated.
 */
package com.velnevio.mydefaultpname.reporting;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.velnevio.mydefaultpname.utils.FileUtils;
import com.crashlytics.android.Crashlytics;

public class ReportingSaveService extends IntentService {
	
	public ReportingSaveService() {
		super("ReportingSaveService");
	}

    @Override
    public void onCreate() {
        super.onCreate();

        // From Android O on, the notification comes from FileUtils.createSyncNotification; older
        // versions get a bare Notification, both under ID 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, FileUtils.createSyncNotification(getApplicationContext()));
        } else {
            startForeground(1, new Notification());
        }
    }

    @Override
	protected void onHandleIntent(final Intent intent) {
		final ReportingData reportingData = (ReportingData) intent.getSerializableExtra("reportingData");
		save(reportingData);
	}

	private synchronized void save(final ReportingData reportingData) {		
		try {
			ReportingStore.initialize();
			// Fails here when the extra is missing, so the handler below logs it.
			reportingData.getDataType();
			ReportingStore.getSink().save(reportingData);
		} catch (final NullPointerException _e) {
            if (reportingData != null) {
                Crashlytics.log("Something null in ReportingSaveService: " + reportingData.getDataType());
            } else {
                Crashlytics.log("ReportingSaveService -Reporting Data extra is null");
            }

            Crashlytics.logException(_e);
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}
}
