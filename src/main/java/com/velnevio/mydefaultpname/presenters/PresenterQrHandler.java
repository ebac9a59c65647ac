/*
 * Turns a scanned QR URL into navigation. The text after the URL's last "=" is matched as a
 * harvester ID among the current event's presenters. The first match's details screen opens, or
 * the URL itself when nothing matches.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.List;

public final class PresenterQrHandler implements ScanHandler {

	@Override
	public void handle(Context context, String url, ConferenceData eventInfo) {
		// A URL with no "=" gives lastIndexOf -1, so the whole URL is used as the ID.
		String id = url.substring(url.lastIndexOf("=") + 1);
		PresenterDao presenters = new PresenterDao(context, eventInfo);
		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setOption("appEventID", eventInfo.getEventID());
		queryOptions.setOption("harvesterId", id);
		List<PresenterData> matchingPresenters = presenters.find(queryOptions);
		if (matchingPresenters.size() > 0) {
			PresenterData presenter = matchingPresenters.get(0);
			Navigator.openPresenterDetails(context, presenter.getId());
		} else {
			Navigator.openUrl(context, url);
		}
	}
}
