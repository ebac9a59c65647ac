package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.mydefaultpname.utils.ToastUtil;

/**
 * Tells the user that the event has no downloaded content to manage; posted to the UI thread.
 */
final class ShowEmptyMessageRunnable implements Runnable {
	/**
	 * The activity the toast is shown in; held until the runnable runs on the UI thread.
	 */
	final SearchContentActivity activity;

	ShowEmptyMessageRunnable(SearchContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Shows the same fixed text whatever the event.
		ToastUtil.showToast(activity, "There is no downloaded content for this event.");
	}
}
