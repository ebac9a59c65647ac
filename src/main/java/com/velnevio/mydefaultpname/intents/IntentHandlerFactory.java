package com.velnevio.mydefaultpname.intents;

import android.content.Context;

import com.velnevio.mydefaultpname.intents.handlers.DownloadAudioHandler;
import com.velnevio.mydefaultpname.intents.handlers.DownloadImagesHandler;
import com.velnevio.mydefaultpname.intents.handlers.NoOpIntentHandler;
import com.velnevio.mydefaultpname.intents.handlers.SaveTimeHandler;

/**
 * Factory object to create instances of {@link IntentHandler} based on
 * the passed in integer identifying which {@link IntentHandler}
 * is needed to process an intent.
 *
 */
public final class IntentHandlerFactory {
	
	/**
	 * Context injected through {@link #IntentHandlerFactory(Context)}
	 */
	Context context = null;
	
	/**
	 * Constructor for factory.
	 * 
	 * @param context The current context.
	 */
	public IntentHandlerFactory(Context context) {
		// Keeping only the application context means handlers never hold an activity alive; a null
		// context fails here.
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Force clear this factory.
	 */
	public final void clearContext() {
		// After this, createHandler passes null to every handler it builds, so call it only when
		// no more handlers are needed.
		this.context = null;
	}
	
	/**
	 * Create an instance of {@link IntentHandler} based on the
	 * passed in intentHandlerType. Be sure to call clear once done
	 * using created handler.
	 * 
	 * @param intentHandlerType 1 for images, 2 for audio, 3 for time saving.
	 * @return the handler for the type, a no-op handler for unknown types.
	 */
	public final IntentHandler createHandler(int intentHandlerType) {
		IntentHandler handler = null;
		
		// Any value other than 1, 2 or 3, including 0 and negatives, gets the no-op handler, so
		// callers never receive null.
		switch (intentHandlerType) {
		case 1:
			handler = new DownloadImagesHandler(context);
			break;
		case 2:
			handler = new DownloadAudioHandler(context);
			break;
		case 3:
			handler = new SaveTimeHandler(context);
			break;
		default:
			handler = new NoOpIntentHandler();
			break;
		}
		
		return handler;
	}
}
