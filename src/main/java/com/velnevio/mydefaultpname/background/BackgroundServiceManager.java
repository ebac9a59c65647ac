/*
 * IntentService that runs the background tasks for one event. It loads the event's config and, if
 * none exists, does nothing. On the first pass it seeds one log row per service type. On later
 * passes it builds a task for each stored row and runs those that are due. Intents are handled one
 * at a time on the IntentService worker thread.
 */
package com.velnevio.mydefaultpname.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.List;

public class BackgroundServiceManager extends IntentService {

    private final static String EXTRA_EVENT_ID = "eventIdExtra";


    public BackgroundServiceManager() {
        super("BackgroundServiceManager");
    }


    /**
     * Entry point; the event id travels under EXTRA_EVENT_ID, which onHandleIntent reads back.
     */
    public static void start(Context context, String eventId) {
        Intent intent = new Intent(context, BackgroundServiceManager.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        ConfigInfoDao configDao = new ConfigInfoDao(getApplicationContext());
        QueryOptions options = new QueryOptions();
        // The same options are used for the config lookup and the log lookup, so both filter on
        // appEventID.
        options.setOption("appEventID", intent.getStringExtra(EXTRA_EVENT_ID));
        ConfigInfo config = configDao.findFirst(options);
        if (config != null) {
            BackgroundLogDao logDao = new BackgroundLogDao(getApplicationContext());
            List<BackgroundLog> tasks = logDao.find(options);
            int size = tasks.size();
            // The seeding pass runs nothing, and the seeded timestamps are the current time, so
            // each task waits a full interval before its first run.
            if (size == 0) {
                // No logs for this event yet: create one per service type
                enqueueLog(logDao, config, "Analytics");
                enqueueLog(logDao, config, "Presentations");
                enqueueLog(logDao, config, "Posters");
                enqueueLog(logDao, config, "Attendees");
                enqueueLog(logDao, config, "McLippert");
                enqueueLog(logDao, config, "Leaderboard");
                enqueueLog(logDao, config, "Config");
                enqueueLog(logDao, config, "AutoSync");
                enqueueLog(logDao, config, "Exhibitors");
            } else {
                BackgroundTaskFactory taskFactory = new BackgroundTaskFactory(getApplicationContext(), logDao, config);
                // Runs each due task in turn, in the order find returned the rows.
                for (int i = 0; i < size; i++) {
                    BackgroundTask task = taskFactory.createTask(tasks.get(i));
                    // Each task compares its own interval or flag against the timestamp stored in
                    // its row.
                    if (task.isDue()) {
                        task.run();
                    }
                }
            }
        }
    }

    /**
     * The service string must match a case in BackgroundTaskFactory.createTask, or that row turns
     * into an InvalidServiceTask on later passes.
     */
    private static void enqueueLog(BackgroundLogDao logDao, ConfigInfo config, String service) {
        BackgroundLog newLog = new BackgroundLog();
        newLog.setServiceType(service);
        newLog.setAppClientID(config.getAppClientID());
        newLog.setAppEventID(config.getAppEventID());
        newLog.setLastDownloadedTimestamp(System.currentTimeMillis());
        logDao.insert(newLog);
    }

}
