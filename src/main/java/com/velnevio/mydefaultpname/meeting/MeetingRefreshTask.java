/*
 * Resets the activity's cached list and CME credit total, reruns its current filter, then stops
 * the swipe-refresh indicator.
 */
package com.velnevio.mydefaultpname.meeting;

final class MeetingRefreshTask implements Runnable {
	// reference to async owner
	final MyScheduleSearchActivity activity;

	MeetingRefreshTask(MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cachedItems = null;
		activity.cmeCredits = 0.0;
		activity.applyFilter(activity.filterSequence);
		activity.swipeRefresh.setRefreshing(false);
	}
}
