package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends one message, as queued by SendMessageActivity or MessageDetailsActivity, as a form post
 * built from "@@@"-separated post data.
 */
public final class MessagePushSender implements SyncHandler {

	@Override
	public boolean upload(SyncData d, String baseUrl) {
		// Eight fields: account id, event id, client id, recipient, subject, text, link, guid.
		// The link is empty, so split keeps it only because the guid follows it.
		String[] fields = d.getPostData().split("@@@");

		// With fewer than eight parts, fields[7] throws ArrayIndexOutOfBoundsException. An empty
		// guid leaves only six, because split also drops the empty link before it.
		String params = String.format(
			"AccountID=%s&AccountEventID=%s&AccountClientID=%s&recipient=%s&subject=%s&message=%s&link=%s&guid=%s&source=android",
			encodeParam(fields[0]), encodeParam(fields[1]), encodeParam(fields[2]), encodeParam(fields[3]),
			encodeParam(fields[4]), encodeParam(fields[5]), encodeParam(fields[6]), encodeParam(fields[7])
		);

		// baseUrl must not end in "/", or the path gets a double slash.
		String serviceUrl = String.format("%s/app/messages/MessagePush2016-01.asp", baseUrl);

		// Any non-empty response body counts as success; an empty one returns false.
		return TextChecks.isNotEmptyText(UploadClient.postFormForBody(serviceUrl, params));
	}

	/**
	 * Java always supports UTF-8, so the fallback to the raw text is not reached in practice.
	 */
	private static String encodeParam(String param) {
		try {
			return URLEncoder.encode(param, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return param;
		}
	}

}
