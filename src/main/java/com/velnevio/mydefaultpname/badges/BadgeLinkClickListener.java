/*
 * Click handler for a badge icon that has a URL: each tap passes the renderer's context and the
 * badge's URL, read at tap time, to Navigator.openUrl.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BadgeLinkClickListener implements View.OnClickListener {

	final BadgeListRenderer renderer;
	final Badge badge;

	BadgeLinkClickListener(BadgeListRenderer renderer, Badge badge) {
		this.renderer = renderer;
		this.badge = badge;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openUrl(this.renderer.context, this.badge.getBadgeUrl());
	}
}
