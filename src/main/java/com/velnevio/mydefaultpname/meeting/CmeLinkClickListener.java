/*
 * Handles taps on the CME credits bar by rereading the link from the updater's presentation
 * settings on each click, opening it only when URLUtil accepts it and choosing the open mode from
 * the external-link yes/no flag.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.webkit.URLUtil;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class CmeLinkClickListener implements View.OnClickListener {
	final CmeTextUpdater updater;
	
	CmeLinkClickListener(CmeTextUpdater owner) {
		this.updater = owner;
	}

	@Override
	public void onClick(View v) {
		if(URLUtil.isValidUrl(updater.cmeItem.getMyPlanTotalCreditsBarUrl())) {
			Navigator.openLinkByMode(v.getContext(), updater.cmeItem.getMyPlanTotalCreditsBarUrl(), TextChecks.isYes(updater.cmeItem.getMyPlanTotalCreditsBarExternalLink()));
		}
	}
}
