/*
 * Shows a long toast with the sync success message, using the given ManualSyncService as both the
 * context and the source of the string.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.accesscba.R;

final class SyncSuccessToast implements Runnable {
	
	final ManualSyncService service;
	
	SyncSuccessToast(ManualSyncService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				service,
				service.getString(R.string.sync_success),
				Toast.LENGTH_LONG)
			.show();
	}
}
