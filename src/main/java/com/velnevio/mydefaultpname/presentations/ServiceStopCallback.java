package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.presentations.events.StopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks the audio ready, then posts a StopEvent carrying the request code so listeners can match it to
 * their request.
 */
final class ServiceStopCallback implements Callback {

	final int requestCode;
	final PresentationPlayerService service;
	
	ServiceStopCallback(PresentationPlayerService service, int requestCode) {
		this.service = service;
		this.requestCode = requestCode;
	}
	
	@Override
	public void invoke() {
		service.audioReady = true;
		EventBus.getDefault().post(new StopEvent(requestCode));
	}
}
