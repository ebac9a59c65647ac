package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

/**
 * Opens the booth named by a scanned code holding "boothid=".
 */
public final class BoothScanHandler implements ScanHandler {

	/**
	 * Example: "boothid=B12" gives "B12". The lookup is limited to the conference's event.
	 */
	@Override
	public void handle(Context context, String data, ConferenceData conference) {
		// The id is everything after the last "="; a code without "=" yields the whole string.
		String boothId = data.substring(data.lastIndexOf("=") + 1);

		BoothDao boothDao = new BoothDao(context);
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		options.setOption("boothID", boothId);
		BoothData booth = boothDao.findFirst(options);

		// An unknown id opens nothing and posts the unknown-code message on the default EventBus.
		if (booth != null) {
			Navigator.openBoothDisplay(context, booth);
		} else {
			org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(context.getString(R.string.qr_scan_unknown)));
		}
	}
}
