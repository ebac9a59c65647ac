package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles QR scanner results for tasks. 
 */
public final class TaskQrCodeHandler implements ScanHandler {

	@Override
	public void handle(Context context, String input, ConferenceData settings) {
		
		// Pull out the task id from the input. 
		String data = input.substring(input.lastIndexOf("=")+1);
		
		// The result goes out on the event bus, so it reaches only screens that are registered at
		// that moment.
		EventBus
         .getDefault()
         .post(new ScanResultEvent(data));
	}
}
