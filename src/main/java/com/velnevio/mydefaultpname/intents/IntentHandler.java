package com.velnevio.mydefaultpname.intents;

import android.content.Intent;

/**
 * Processes one queued {@link Intent}; {@link IntentHandlerFactory} picks the implementation
 * from the intent's handler type.
 *
 */
public interface IntentHandler {

	/**
	 * Processes the given intent.
	 * 
	 * @param handlerIntent The intent to process.
	 */
	void handle(Intent handlerIntent);

	/**
	 * Releases whatever the handler holds, such as its context.
	 */
	void clear();

}
