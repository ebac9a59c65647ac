/*
 * Handles a scanned code for the signed-in account: passes the text after the last "hermes=" to
 * HermesLoginService with the account ID and access level, then posts a "contacting server"
 * status.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Context;
import android.content.Intent;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import org.greenrobot.eventbus.EventBus;

public final class HermesScanHandler implements ScanHandler {

    @Override
    public final void handle(Context activity, String content, ConferenceData conferenceData) {
        // With content "a?hermes=55" the prefix sits at index 2, so the substring starts at 9 and
        // the payload is "55".
        String number = content.substring(content.lastIndexOf("hermes=") + 7);

        Intent checkInIntent = HermesLoginService.createIntent(
                activity,
                number,
                String.format("AccountID=%s&aal=%s",
                        conferenceData.getAccountDetails().getAccountID(),
                        conferenceData.getAccountDetails().getAccountAccessLevel()),
                conferenceData.getEventID());

        activity.startService(checkInIntent);

        EventBus.getDefault().post(new StringHolder(activity.getResources().getString(R.string.contacting_server)));
    }
}
