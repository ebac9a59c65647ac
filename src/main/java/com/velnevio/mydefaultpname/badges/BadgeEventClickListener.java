/*
 * Click handler for a badge icon that has a name but no URL: each tap posts a new ErrorEvent
 * carrying that badge's name to the default EventBus.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.bus.ErrorEvent;

import org.greenrobot.eventbus.EventBus;

final class BadgeEventClickListener implements View.OnClickListener {

	final BadgeListRenderer renderer;
	final Badge badge;

	BadgeEventClickListener(BadgeListRenderer renderer, Badge badge) {
		this.renderer = renderer;
		this.badge = badge;
	}

	@Override
	public final void onClick(View v) {
		EventBus.getDefault().post(new ErrorEvent(this.badge.getBadgeName()));
	}
}
