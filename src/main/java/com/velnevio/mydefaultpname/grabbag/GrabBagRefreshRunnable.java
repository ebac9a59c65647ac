/*
 * Runs on the UI thread when a GrabBagWidgetEvent arrives. If the event's widget id equals the one
 * the activity shows, the table is emptied and the grab bag is rebuilt from storage; other ids are
 * ignored.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.grabbag.events.GrabBagWidgetEvent;

final class GrabBagRefreshRunnable implements Runnable {

	final GrabBagActivity activity;
	final GrabBagWidgetEvent event;

	GrabBagRefreshRunnable(GrabBagActivity activity, GrabBagWidgetEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		if (event.getWidgetId().equals(activity.grabBagWidgetId)) {
			activity.tiledWall.removeAllViews();
			activity.loadGrabBag(event.getWidgetId());
		}
	}
}
