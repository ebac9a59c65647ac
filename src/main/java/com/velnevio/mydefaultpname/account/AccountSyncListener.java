/*
 * Wraps another SyncHandler: the delegate handles the upload first. If the uploaded item carried
 * any parameters, the wrapper then starts the RetrieveData service with download type 3 and the
 * item's eventID parameter. The delegate's result is returned unchanged.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.util.HashMap;

public final class AccountSyncListener implements SyncHandler {
private final SyncHandler delegate;
	
	public AccountSyncListener(SyncHandler handler) {
		this.delegate = handler;
	}
	@Override
	public final boolean upload(SyncData data, String response) {
		// The service below starts even when the delegate returns false.
		boolean returnValue = this.delegate.upload(data, response);
		
		boolean isProfileSyncCall = false;
		HashMap<String,String> params = new HashMap<String,String>(35);
		if (data.getParamCollection() != null && data.getParamCollection().size() > 0) { 
			isProfileSyncCall = true;
		}
		
		if (isProfileSyncCall) {
			for (SyncParam param : data.getParamCollection()) {
				// If a parameter name repeats, the last value wins.
				params.put( param.getName(), param.getValue() );
			}
			
			// Null when no eventID parameter was queued, and then passed on as a null extra.
			String eventID = params.get( "eventID" );
	
			Intent service = new Intent(EventScribeApplication.getInstance(), RetrieveData.class);
			service.putExtra("downloadTypeExtra", 3);
			service.putExtra("eventId", eventID);
			EventScribeApplication.getInstance().startService(service);
		}
		
		return returnValue;
	}	
}
