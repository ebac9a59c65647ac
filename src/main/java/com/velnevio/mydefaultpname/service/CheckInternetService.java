/*
 * Checks reachability by requesting a fixed connection-check page and posts InternetAvailableEvent
 * or InternetUnavailableEvent on the default EventBus.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.connectivity.InternetAvailableEvent;
import com.velnevio.mydefaultpname.connectivity.InternetUnavailableEvent;
import com.velnevio.mydefaultpname.network.HttpUtils;

import org.greenrobot.eventbus.EventBus;

public class CheckInternetService extends IntentService {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CheckInternetService.class);
        return intent;
    }

	public CheckInternetService() {
		super("CheckInternetService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// sendRequest gets the page and the text expected in it; only a true result counts as
		// available.
		if (HttpUtils.
		        sendRequest("http://connection-check.example/ConnectionCheck.html", "Tallowmere")){
			EventBus.getDefault().post(new InternetAvailableEvent());
		} else {
			 EventBus.getDefault().post(new InternetUnavailableEvent());
		}
		
	}

}
