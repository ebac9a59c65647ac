/*
 * Turns stored BackgroundLog rows into runnable tasks and holds the context, log DAO and config
 * they share. Each known service type gets its task wrapped in a RecordingTask, so running it
 * first saves a fresh timestamp. The class also provides the shared expiry test and the extras
 * format for download intents.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeUnit;

public final class BackgroundTaskFactory {

    // Default interval between runs.
    static final long DEFAULT_INTERVAL = TimeUnit.MINUTES.toMillis(30);

    // Interval for the McLippert check.
    static final long CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    // Interval for the leaderboard sync.
    static final long LONG_INTERVAL = TimeUnit.HOURS.toMillis(1);


    /**
     * Package-private; the task classes read these fields directly.
     */
    Context context;
    BackgroundLogDao logDao;
    ConfigInfo config;


    BackgroundTaskFactory(Context context, BackgroundLogDao logDao, ConfigInfo config) {
        this.context = context;
        this.logDao = logDao;
        this.config = config;
    }


    // Maps a stored log to its task; unknown service types are reported to Crashlytics.
    final BackgroundTask createTask(BackgroundLog log) {
        // A switch on a null String throws NullPointerException, so each row needs a serviceType.
        switch (log.getServiceType()) {
            case "Analytics": return wrapWithRecording(log, new AnalyticsTask(this, log));
            case "AutoSync": return wrapWithRecording(log, new NavigateToEventTask(this, log));
            case "Config": return wrapWithRecording(log, new DownloadConfigTask(this, log));
            case "Attendees": return wrapWithRecording(log, new AttendeeDownloadTask(this, log));
            case "Presentations": return wrapWithRecording(log, new PresentationDownloadTask(this, log));
            case "Posters": return wrapWithRecording(log, new PosterDownloadTask(this, log));
            case "Exhibitors": return wrapWithRecording(log, new BoothDownloadTask(this, log));
            case "Leaderboard": return wrapWithRecording(log, new BoothSyncTask(this, log));
            case "McLippert": return wrapWithRecording(log, new McLippertCheckTask(this, log));
            default:
                Crashlytics.logException(new ReportingException("Invalid background log requested: " + log.getServiceType()));
                // Returned unwrapped, so no timestamp is recorded for an unknown type.
                return new InvalidServiceTask(this);
        }
    }


    private BackgroundTask wrapWithRecording(BackgroundLog log, BackgroundTask realTask) {
        return new RecordingTask(this, realTask, log);
    }


    // True when more than the interval has passed since the last run.
    static boolean isExpired(long lastRun, long interval) {
        // Strictly greater; with lastRun 1,000,000 and interval 1,800,000, the task is due only
        // once now passes 2,800,000.
        return System.currentTimeMillis() - lastRun > interval;
    }


    /**
     * The tasks pass different types, for example 4 for attendees, 5 for booths and 21 for the
     * booth sync.
     */
    static Intent createDownloadIntent(Context context, Class serviceClass, String eventId, int downloadType) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("eventId", eventId);
        intent.putExtra("downloadTypeExtra", downloadType);
        return intent;
    }
}
