/*
 * Handles a click on a badge shown by an exhibitor display fragment. If the badge has a URL, the
 * link is opened. Otherwise an access popup event is posted on the default EventBus, carrying the
 * badge name and styled with the event's navigation colors.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.popups.InsufficientAccessEvent;

import org.greenrobot.eventbus.EventBus;

final class BadgeClickListener implements View.OnClickListener {
	
	final ExhibitorDisplayFrag frag;
	final Badge badge;
	
	BadgeClickListener(ExhibitorDisplayFrag frag, Badge badge) {
		this.frag = frag;
		this.badge = badge;
	}

	@Override
	public final void onClick(View v) {
		// A null URL and an empty URL are both treated as missing, so either one leads to the
		// popup branch.
		if (!TextUtils.isEmpty(badge.getBadgeUrl())) {
			Navigator.openLink(frag.getContext(), badge.getBadgeUrl());
		}
		else {
			ConfigInfo conf = frag.getEventData().getConfigInfo();
			EventBus.getDefault().post(
					new InsufficientAccessEvent(badge.getBadgeName(), 2500L, conf.getNavBgColor(), conf.getNavFgColor()));
		}
	}

}
