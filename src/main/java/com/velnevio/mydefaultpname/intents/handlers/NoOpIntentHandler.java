/*
 * Handler that ignores every intent and keeps no state; the factory returns it for any
 * unrecognised handler type.
 */
package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Intent;

import com.velnevio.mydefaultpname.intents.IntentHandler;

/**
 * An {@link IntentHandler} that does no operation.
 *
 */
public final class NoOpIntentHandler implements IntentHandler {
	
	@Override
	public final void clear() {
		return;
	}
	
	@Override
	public final void handle(Intent handlerIntent) {
		return;
	}

}
