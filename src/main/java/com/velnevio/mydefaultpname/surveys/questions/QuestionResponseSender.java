/*
 * Uploads one queued survey response. It splits the stored post data on "@@@" into ten ordered
 * fields, maps each to a named form parameter, posts them to the server's survey push page, and
 * returns UploadClient's result.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;

public final class QuestionResponseSender implements SyncHandler {

	@Override
	public boolean upload(SyncData syncData, String serverUrl2) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		// Field order matters: position 0 holds the account ID and position 9 the response text.
		String [] data = syncData.getPostData().split("@@@");
		params.put("AccountID", data[0]);
		params.put("eventID", data[1]);
		params.put("ClientID", data[2]);
		params.put("AccountFirstName", data[3]);
		params.put("AccountLastName", data[4]);
		params.put("AccountEmail", data[5]);
		params.put("SurveyID", data[6]);
		params.put("PresentationID", data[7]);
		params.put("QuestionID", data[8]);
		params.put("QuestionResponse", data[9]);
		return UploadClient.upload(String.format("%s/app/surveys/surveyPushWithImage2014-01.asp?source=android", serverUrl2), params);	
	}

}
