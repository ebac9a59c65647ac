package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a booth's bookmark or visited flag. The row is queued as a BoothSyncable whose params
 * carry the form fields; they are posted as they are.
 */
public final class BoothSyncHandler implements SyncHandler {

	/**
	 * URL format string for booth bookmark and visit updates.
	 */
	static final String URL_FORMAT_STRING = "%s/app/exhibitors/BoothSync2016-01.asp?source=android";

	@Override
	public boolean upload(SyncData data, String baseUrl) {
		Map<String, String> params = new HashMap<>();
		// A record without params posts an empty form.
		if (data.hasParams()) {
			for (SyncParam param : data.getParamCollection()) {
				// If a name repeats, the later value replaces the earlier one.
				params.put(param.getName(), param.getValue());
			}
		}
		// The upload's result is returned as the outcome of this sync.
		return UploadClient.upload(String.format(URL_FORMAT_STRING, baseUrl), params);
	}

}
