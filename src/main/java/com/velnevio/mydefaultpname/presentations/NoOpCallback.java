package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.Callback;

/**
 * Callback that only marks the audio ready, for when no other action is needed.
 */
final class NoOpCallback implements Callback {
	final PresentationPlayerService service;
	NoOpCallback(PresentationPlayerService service) {
		this.service = service;
	}
	
	@Override
	public void invoke() {
		service.audioReady = true;
	}
}
