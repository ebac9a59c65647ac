/*
 * Uploads one saved schedule entry by splitting its post data on "@@@", URL-encoding each field
 * and posting them as a form to the user schedule endpoint under the given base URL. A three-part
 * "@" reply can return a server id that is written to the local MeetingData; any non-empty reply
 * counts as success.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class MeetingSchedulePusher implements SyncHandler {

	@Override
	public boolean upload(SyncData d, String baseUrl) {
		String data = d.getPostData();
		
		String[] fields = data.split("@@@");
		// Fields 0 to 10 are read without a length check, so the post data must hold at least
		// eleven fields; the twelfth, the guid, falls back to empty.
		String guid = fields.length > 11 ? fields[11] : "";
		
		String params = String.format(
			"title=%s&notes=%s&date=%s&start=%s&end=%s&location=%s&clientID=%s&eventID=%s&accountID=%s&scheduleID=%s&isScheduled=%s&source=android&guid=%s",
			encodeParam(fields[0]), encodeParam(fields[1]), encodeParam(fields[2]), encodeParam(fields[3]), encodeParam(fields[4]),
			encodeParam(fields[5]), encodeParam(fields[6]), encodeParam(fields[7]), encodeParam(fields[8]), encodeParam(fields[9]),
			encodeParam(fields[10]), encodeParam(guid)
		);
		
		String serviceUrl = String.format("%s/app/userSchedules/UserSchedulePush2016-01.asp", baseUrl);
		
		String result = UploadClient.postFormForBody(serviceUrl, params);
		
		if(TextChecks.isNotEmptyText(result)) {
			String[] values	= result.split("@");
			
			if(values.length != 3) {
				return TextChecks.isNotEmptyText(result);
			}
			
			if("Thornbury".equals(values[0])) {
				MeetingDataManager manager = new MeetingDataManager(EventScribeApplication.getInstance());
				MeetingData model = manager.findById(Integer.parseInt(d.getDataId()));
				// The second reply part must equal "1" for the id to be stored, and the sync
				// record's data id has to parse as an integer.
				if("1".equals(values[1])) {
					model.setServerId(values[2]);
					manager.update(model);
				}
			}
		}
		
		return TextChecks.isNotEmptyText(result);
	}
	
	private static String encodeParam(String param){
		try {
			return URLEncoder.encode(param, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return param;
		}
	}

}
