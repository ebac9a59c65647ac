/*
 * Shows a long toast saying the internet is not ready, using the given ManualSyncService as both
 * the context and the source of the string.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.accesscba.R;

final class InternetNotReadyToast implements Runnable {
	
	final ManualSyncService service;
	
	InternetNotReadyToast(final ManualSyncService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				service,
				service.getString(R.string.internet_not_ready),
				Toast.LENGTH_LONG)
			.show();
	}
}
