/*
 * Refreshes container data for the fixed event id "11900" on each intent it handles. It then
 * reports the outcome on the default EventBus: a DownloadSucceededEvent when
 * ContainerInfoFetcher.download returns true, otherwise a DownloadFailedEvent, both carrying -100.
 */
package com.velnevio.mydefaultpname.container;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.network.FileDownloader;

import org.greenrobot.eventbus.EventBus;

/**
 * Intent service that loads the container files for an event
 */
public class ContainerDownloadService extends IntentService {
	public ContainerDownloadService() {
		super("ContainerDownloadService");
	}
	

	@Override
	public void onCreate() {
		super.onCreate();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		FileDownloader downloadManager = new FileDownloader(getApplicationContext());
		ContainerInfoFetcher infoFetcher= new ContainerInfoFetcher("11900");
		// onHandleIntent runs on the IntentService worker thread, so this blocking fetch stays off
		// the main thread.
		boolean containerSucess = infoFetcher.download();
		
		if (containerSucess){
			EventBus.getDefault().post(new DownloadSucceededEvent(-100));
		} else {
			EventBus.getDefault().post(new DownloadFailedEvent(-100));
		}		

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
