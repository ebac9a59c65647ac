package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.Callback;

/**
 * Callback that does nothing, for when no action is needed.
 */
final class NoOpCallback implements Callback {
	final PresentationPlayerService service;
	NoOpCallback(PresentationPlayerService service) {
		this.service = service;
	}
	
	@Override
	public void invoke() {

	}
}
