/*
 * Background intent service that downloads item type 8 for the event named in "eventId". After a
 * successful save, it also downloads type 23, and that result replaces the outcome. When the first
 * callback is enabled, it posts a success or failure event and logs the status. On failure or with
 * no connection, it sleeps 3 seconds and starts itself again with "retryCounter" incremented.
 * Retries stop once the counter reaches 3, which allows four runs in total.
 */
package com.velnevio.mydefaultpname.config;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkClient;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.ItemTypeNames;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class RetrieveConfigInfoData extends IntentService {

   public RetrieveConfigInfoData() {
      super("RetrieveConfigInfoData");
   }

   @Override
   public void onCreate() {
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      String eventId = intent.getStringExtra("eventId");
      ConferenceData conferenceData = ConferenceData.forEvent(eventId);

      // An intent without this extra counts as the first run, with counter 0.
      int retryAttempts = intent.getIntExtra("retryCounter", 0);

      // Check to make sure that there is an Internet connection
      if (NetworkUtils.isConnected(this.getApplicationContext())) {
         // Download the config info
         NetworkCallback callback = NetworkClient.download(8, conferenceData);
         boolean saved = callback.download();
         if (saved) {
            ConfigInfoDao dao = new ConfigInfoDao(getApplication());
            String eventID = conferenceData.getEventID();
            QueryOptions options = new QueryOptions();
            options.setOption("appEventID", eventID);
            dao.findFirst(options);

            // The second download uses ConferenceData loaded again from the event ID after the
            // first save, not the conferenceData object from the start of this method.
            NetworkCallback secondCallback = NetworkClient.download(23, ConferenceData.forEvent(conferenceData.getEventID()));
            // If the second callback is disabled, saved keeps the true result of the first
            // download.
            if (secondCallback.isEnabled()) {
               saved = secondCallback.download();
            }
         }

         // Events and the log entry depend only on the first callback being enabled. The retry
         // decision below does not depend on it.
         if (callback.isEnabled()) {
            String withStatus = "success";
            if (saved) {
               EventBus.getDefault().post(new DownloadSucceededEvent(8));
            } else {
               withStatus = "failed";
               EventBus.getDefault().post(new DownloadFailedEvent(8));
            }

            ReportingLogger.logTimestamped(String.format("%s downloaded status - %s",
                  ItemTypeNames.getTypeName(8), withStatus));
         }

         // For example, a failure on the run with counter 2 schedules a run with counter 3. A
         // failure on that run schedules nothing more.
         if (!saved && retryAttempts < 3) {
            retryAfterDelay(conferenceData, retryAttempts + 1);
         }

      } else if (retryAttempts < 3) {
         retryAfterDelay(conferenceData, retryAttempts + 1);
      }
   }

   /**
    * The sleep blocks this service's worker thread. If the sleep is interrupted, the retry is
    * still started at once.
    */
   private void retryAfterDelay(final ConferenceData conference,
         final int retryAttemptsFinal) {
      final long period = 3000L;

      try {
         Thread.sleep(period);
         startRetryService(conference, retryAttemptsFinal);
      } catch (InterruptedException e) {
         startRetryService(conference, retryAttemptsFinal);
      }
   }

   /**
    * The retry intent carries only the event ID and the counter, so the new run reloads the
    * conference data itself.
    */
   private void startRetryService(ConferenceData conference, int retryAttempts) {
      Intent retryService = new Intent(this, RetrieveConfigInfoData.class);
      retryService.putExtra("eventId", conference.getEventID());
      retryService.putExtra("retryCounter", retryAttempts);
      startService(retryService);
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
}
