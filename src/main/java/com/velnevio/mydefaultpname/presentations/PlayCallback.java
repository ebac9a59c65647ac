package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.Callback;
import com.velnevio.mydefaultpname.presentations.events.PlayRequestEvent;
import com.velnevio.mydefaultpname.presentations.events.StopEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks the audio ready and starts it, then posts a StopEvent with the request's id so
 * the earlier requester can update.
 */
final class PlayCallback implements Callback {
	final PlayRequestEvent presentationItem;
	final PresentationPlayerService service;
	
	PlayCallback(PresentationPlayerService service, PlayRequestEvent presentationItem) {
		this.service = service;
		this.presentationItem = presentationItem;
	}
	
	@Override
	public void invoke() {
		service.audioReady = true;

		service.play();
		
		EventBus.getDefault().post(new StopEvent(presentationItem.getId()));
	}
}
