/*
 * Downloads an event's feed on an IntentService worker thread and reports the outcome on the
 * default EventBus. Callers build the start intent with createIntent, and onHandleIntent reads its
 * extras back under the same keys. The fetch itself is delegated to FeedDownloadRequest. The
 * result is posted as a success or failure event for item type 30 and logged with a timestamp.
 */
package com.velnevio.mydefaultpname.feed;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.ItemTypeNames;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the feed of an event and posts the result on the event bus.
 */
public class FeedDownloadService extends IntentService
{

    public FeedDownloadService()
    {
        super("FeedDownloadService");
    }


    /**
     * Builds an intent that starts this service for the given event, channel and day filter.
     */
    public static Intent createIntent(
            Context context, String conferenceId, String channel, String dayFilter)
    {
        final Intent intent = new Intent(context, FeedDownloadService.class);

        // These keys must match those read in onHandleIntent. A null channel or day filter is
        // stored as null and read back as null.
        intent.putExtra("eventId", conferenceId);
        intent.putExtra("channel", channel);
        intent.putExtra("dayFilter", dayFilter);

        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent)
    {
        try {
            final ConferenceData conference = ConferenceData.forEvent(intent.getStringExtra("eventId"));
            final String channel = intent.getStringExtra("channel");
            final String dayFilter = intent.getStringExtra("dayFilter");

            if (NetworkUtils.isConnected(getApplicationContext())) {
                // Passes the fixed values 100 and true along with the channel and day filter.
                // download() reports success as a boolean.
                boolean success = new FeedDownloadRequest(conference, channel, 100, dayFilter, true).download();
                String status = "success";

                if (success) {
                    // Success and failure events both carry item type 30, which is also the type
                    // whose name is logged below.
                    EventBus.getDefault().post(new DownloadSucceededEvent(30));
                } else {
                    status = "failed";
                    EventBus.getDefault().post(new DownloadFailedEvent(30));
                }

                ReportingLogger.logTimestamped(String.format(
                        "%s downloaded status - %s", ItemTypeNames.getTypeName(30), status));
            } else {
                // Being offline counts as a failure: a DownloadFailedEvent is posted, but nothing
                // goes to ReportingLogger.
                EventBus.getDefault().post(new DownloadFailedEvent(30));
            }

        } catch (Exception e) {

            // Any exception, such as one from a null intent, is sent to Crashlytics. If it happens
            // before a post, subscribers receive no event.
            Crashlytics.logException(e);
        }
    }
}
