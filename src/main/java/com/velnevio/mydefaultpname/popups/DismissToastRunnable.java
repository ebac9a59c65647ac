package com.velnevio.mydefaultpname.popups;

/**
 * Closes the toast once its display time has run out.
 */
final class DismissToastRunnable implements Runnable {

	private final IosToastActivity activity;

	DismissToastRunnable(IosToastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Finishing the activity is what removes the toast.
		activity.finish();
	}
}
