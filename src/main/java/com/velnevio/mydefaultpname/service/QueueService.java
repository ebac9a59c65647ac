/*
 * Processes each queued intent on the IntentService worker thread. It asks an IntentHandlerFactory
 * for the handler matching the intent's integer "serviceableExtra" (0 when absent) and passes the
 * intent to it. The most recent handler is kept so that onDestroy can clear it.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.velnevio.mydefaultpname.intents.IntentHandlerFactory;

public class QueueService extends IntentService {

	public QueueService() {
        super(QueueService.class.getSimpleName());
    }
	
	private IntentHandler activeHandler = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	 @Override
	 public void onCreate() {
		 super.onCreate();
	 }
	 
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 if (activeHandler != null) {
			 activeHandler.clear();
		 }
	 }

	@Override
	protected void onHandleIntent(Intent intent) {
		IntentHandlerFactory factory = new IntentHandlerFactory(this);
		activeHandler = factory.createHandler(intent.getIntExtra("serviceableExtra", 0));
		activeHandler.handle(intent);
		factory.clearContext();
	}

}
