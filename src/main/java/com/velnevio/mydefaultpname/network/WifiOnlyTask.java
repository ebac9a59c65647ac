package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.NetworkUtils;

/**
 * Runs the wrapped task only if wifi is connected at the moment it runs; otherwise the task is
 * dropped.
 */
public final class WifiOnlyTask implements Runnable {

	private final Context context;
	private final Runnable task;

	public WifiOnlyTask(Context context, Runnable task) {
		this.context = context;
		this.task = task;
	}

	@Override
	public final void run() {
		// Checked when the task runs, not when it is built, so a task queued on wifi is dropped if
		// wifi is gone by then.
		if (NetworkUtils.isWifiConnected(context)) {
			task.run();
		}
	}
}
