/*
 * Runs the base RetrieveData handling, then loads the conference data for the intent's "eventId"
 * and starts a favorites pull for it. If that event has account details, it also starts the
 * account updater service with them.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class ConfigDownloaderService extends RetrieveData {

   @Override
   protected void onHandleIntent(Intent intent) {
      super.onHandleIntent(intent);

      String eventId = intent.getStringExtra("eventId");
      ConferenceData eventData = ConferenceData.forEvent(eventId);

      Navigator.startFavoritesPull(getApplicationContext(), eventData);

      // Events without account details get the favorites pull but no account update.
      if (eventData.getAccountDetails() != null) {
         Intent updaterService = AccountUpdaterService.createIntent(
               getApplicationContext(), eventData.getAccountDetails());
         startService(updaterService);
      }
   }
}
