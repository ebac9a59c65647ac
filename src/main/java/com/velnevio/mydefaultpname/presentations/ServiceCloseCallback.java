package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.presentations.events.StopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Same steps as ServiceStopCallback: the audio is marked ready before the StopEvent is posted.
 */
final class ServiceCloseCallback implements Callback {

	final int requestCode;
	final PresentationPlayerService service;
	
	ServiceCloseCallback(PresentationPlayerService service, int requestCode) {
		this.service = service;
		this.requestCode = requestCode;
	}
	
	@Override
	public void invoke() {
		service.audioReady = true;
		
		EventBus.getDefault().post(new StopEvent(requestCode));
	}
}
