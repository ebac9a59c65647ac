/*
 * Handles taps on a main-screen ad whose definition arrives as a pre-split string array. For
 * entries marked as links, it first records a "MainScreenAdClicks" report tagged with the
 * conference's event ID and then navigates to the fourth field. The second field picks the route:
 * "external" opens a URL, and anything else is treated as an in-app link.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.reporting.ReportingData;

final class HomeAdLinkClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final String[] parts;

    HomeAdLinkClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public final void onClick(View view) {
        if (parts[0].equals("link") && parts.length >= 4) {
            Context applicationContext = this.activity.getApplicationContext();
            String eventId = this.activity.getConferenceData().getEventID();
            ReportingData reportingData = new ReportingData();
            reportingData.setAppEventID(eventId);
            reportingData.setDataId("n/a");
            reportingData.setDataType("MainScreenAdClicks");
            // The report is started before navigating, so the click is recorded whichever route
            // follows.
            Navigator.startReportingSave(applicationContext, reportingData);
            if (parts[1].equals("external")) {
                Navigator.openUrl(this.activity, parts[3].trim());
            } else {
                Navigator.openLink(this.activity, parts[3].trim());
            }
        }
    }
}
