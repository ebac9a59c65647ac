/*
 * Wraps a toast so that SyncNowService can post it from its worker thread to its main-thread
 * Handler, with the service serving as the Context.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.utils.ToastUtil;

final class MessageRunnable implements Runnable {

	MessageRunnable(SyncNowService service, String message) {
		this.service = service;
		this.message = message;
	}

	final SyncNowService service;
	final String message;

	@Override
	public final void run() {
	  ToastUtil.showToast(service, message);
	}

}
