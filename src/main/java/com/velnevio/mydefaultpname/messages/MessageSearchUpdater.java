package com.velnevio.mydefaultpname.messages;

/**
 * Rebuilds the message list with the current search text once new messages have arrived, and
 * ends the pull-to-refresh spinner.
 */
final class MessageSearchUpdater implements Runnable {

	final MessageSearchActivity activity;

	MessageSearchUpdater(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The filter runs first, so the list is already rebuilt when the spinner stops.
		activity.startFilter(activity.filterText);
		activity.swipeRefresh.setRefreshing(false);
	}
}
