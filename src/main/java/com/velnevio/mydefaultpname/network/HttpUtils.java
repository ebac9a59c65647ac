package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Simple GET requests whose success is read from the response body. The server answers these
 * endpoints with a short text; a request counts as sent when that text holds the expected token.
 */
public final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * GETs the URL and returns true when the request succeeded and the body contains the token.
	 * Any network failure gives false.
	 */
	public static boolean sendRequest(String url, String token) {
		String body = get(url);
		// Uses contains, not equals, so the body may hold other text around the token.
		return body != null && body.contains(token);
	}

	/**
	 * GETs the URL and returns true only when the body is exactly the expected text.
	 */
	public static boolean responseEquals(String url, String expected) {
		String body = get(url);
		// Any extra whitespace or newline in the body makes this false.
		return body != null && body.equals(expected);
	}

	/**
	 * Returns the body of a successful GET, or null when the request failed.
	 */
	private static String get(String url) {
		Response response = null;
		try {
			Request request = new Request.Builder().url(url).build();
			response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
			if (!response.isSuccessful()) {
				// An error status reads the same as a network failure: null, and nothing is
				// logged.
				return null;
			}
			// The body is read before the finally block closes the response, because reading it
			// after the close would fail.
			return response.body().string();
		} catch (Exception e) {
			Crashlytics.logException(e);
			return null;
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}
}
