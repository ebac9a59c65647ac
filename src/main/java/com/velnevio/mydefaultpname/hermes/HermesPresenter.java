/*
 * Handles a scanned code for a presenter: takes the text after the last "hermes=", starts
 * HermesLoginService with a PresenterID query pair, and posts a "contacting server" status string.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Context;
import android.content.Intent;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public final class HermesPresenter implements ScanHandler {

    private final String presenterId;

    public HermesPresenter(String presenterId) {
        this.presenterId = presenterId;
    }

    @Override
    public final void handle(Context activity, String content, ConferenceData conferenceData) {
        int prefixIndex = content.lastIndexOf("hermes=");
        // If the prefix is absent, lastIndexOf gives -1 and the bound is 6, so only content
        // shorter than six characters is rejected; a prefix at the very end passes and yields an
        // empty number.
        if (prefixIndex + 7 > content.length()) {
            ToastUtil.showToast(activity, activity.getString(R.string.qr_scan_unknown));
            return;
        }
        String number = content.substring(prefixIndex + 7);

        Intent checkInIntent = HermesLoginService.createIntent(
                activity,
                number,
                String.format("PresenterID=%s", this.presenterId),
                conferenceData.getEventID());

        activity.startService(checkInIntent);

        EventBus.getDefault().post(new StringHolder(activity.getResources().getString(R.string.contacting_server)));
    }
}
