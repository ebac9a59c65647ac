package com.velnevio.mydefaultpname.readyroom;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.SimpleScannerRequest;

/**
 * Logs a presenter into the speaker ready room: once the camera is allowed, the ready room's QR
 * code is scanned and sent to the server for that presenter (HermesPresenter, HermesLoginService).
 */
public final class ReadyRoomLoginTask {

	private final BaseActivity activity;
	private final String presenterId;

	public ReadyRoomLoginTask(BaseActivity activity, String presenterId) {
		this.activity = activity;
		this.presenterId = presenterId;
	}

	public final void start() {
		// Each start builds a new SimpleScannerRequest. No state is kept here, so repeated starts
		// are independent.
		new SimpleScannerRequest(activity, presenterId).request();
	}
}
