/*
 * Refreshes the Janus configuration and then the event app list on the worker thread:
 * JanusJsonLoader downloads through a JanusDataManager, the JanusJson is read back through that
 * same manager, and its update timer drives a JanusAppDownloader. When online it then starts
 * ContainerService; otherwise it posts a JanusEventMessage on the default EventBus.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.container.ContainerService;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDownloader;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads JanusJson and refreshes the list of Janus apps
 */
public class JanusDownloadService extends IntentService {

    /**
     * Decides whether the EventBus message is posted; nothing resets it, so once true it stays
     * true for this instance.
     */
    private boolean containerStarted = false;

    public JanusDownloadService() {
        super("JanusDownloadService");
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, JanusDownloadService.class);
    }

    /**
     * Compares two different literals, so it always returns false.
     */
    public static boolean isDisabled() {
        return "-1".equals("11900");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (NetworkUtils.isConnected(this)) {
            JanusDataManager dataSource = new JanusDataManager(new EventListCache(getApplicationContext()), new JanusLabelRepository(getApplicationContext()));

            new JanusJsonLoader(dataSource).download();

            JanusJson json = dataSource.loadJanusJson();
            if (json != null) {
                // update janus apps
                String url   = json.getEventEndpoint();
                // Both sides are fixed, differing literals, so this always runs and replaces the
                // endpoint read from the JSON.
                if (!"-1".equals("11900")) {
                    url = "https://app.example/app/janus/EventList2018-01.asp?cid=11900";
                }

                JanusAppDownloader downloader = new JanusAppDownloader(url, UserPrefs.getPrefs(), json.getUpdateTimer());
                // Short-circuit: download() is not tried when the downloader is disabled, and the
                // epoch-millisecond time is stored only after a successful download.
                if (downloader.isEnabled() && downloader.download()) {
                    UserPrefs.putLong("janusDownloadTime", System.currentTimeMillis());
                }
            }

            if (!"-1".equals("11900")) {
                containerStarted = true;
                startService(ContainerService.createIntent(this, "11900"));
            }
        }

        if (!containerStarted) {
            EventBus.getDefault().post(new JanusEventMessage());
        }
    }

}
