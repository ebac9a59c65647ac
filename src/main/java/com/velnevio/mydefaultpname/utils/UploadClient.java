package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs queued sync data to the server through the shared HTTP client, on the calling thread.
 */
public final class UploadClient {

	/**
	 * Used only by postFormForBody; the multipart methods send their own boundary type.
	 */
	private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

	private UploadClient() {
	}

	/**
	 * Sends the fields as a multipart form. True when the server answered with a success code.
	 */
	public static boolean upload(String url, Map<String, String> params) {
		// Blocks the calling thread until the server answers or the client gives up, so not for
		// the UI thread.
		return send(url, buildForm(params));
	}

	/**
	 * Sends the fields and, when bytes is not null, one image: type 0 is a JPEG, 1 a PNG.
	 */
	public static boolean uploadBytes(String url, Map<String, String> params, byte[] bytes, int type) {
		MultipartBody.Builder form = buildForm(params);
		if (bytes != null) {
			// Any type other than 1, not only 0, is sent as a JPEG.
			if (type == 1) {
				form.addFormDataPart("file", "image.png", RequestBody.create(MediaType.parse("image/png"), bytes));
			} else {
				form.addFormDataPart("file", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
			}
		}
		return send(url, form);
	}

	/**
	 * Sends the fields and the file, when it exists, under its own name.
	 */
	public static boolean uploadFile(String url, Map<String, String> params, File file) {
		MultipartBody.Builder form = buildForm(params);
		// A null or missing file sends the fields alone, and the result still only reflects the
		// server's code.
		if (file != null && file.exists()) {
			form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
		}
		return send(url, form);
	}

	/**
	 * POSTs an already encoded form body and returns the response body; an empty string when the
	 * request failed.
	 */
	public static String postFormForBody(String url, String body) {
		Response response = null;
		try {
			// The body is sent as given, so the caller must have url-encoded it already.
			Request request = new Request.Builder().url(url).post(RequestBody.create(FORM, body)).build();
			response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
			if (!response.isSuccessful()) {
				return "";
			}
			// string() reads the whole response into memory.
			return response.body().string();
		} catch (Exception e) {
			// Every failure, an invalid url included, is logged and returns "", so an error looks
			// the same as an empty answer.
			Crashlytics.logException(e);
			return "";
		} finally {
			if (response != null) {
				// Closing the response gives its connection back to the shared client.
				response.close();
			}
		}
	}

	private static MultipartBody.Builder buildForm(Map<String, String> params) {
		MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// Fields are added in the map's iteration order.
		for (Map.Entry<String, String> param : params.entrySet()) {
			// A null value is sent as an empty field.
			form.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
		}
		return form;
	}

	private static boolean send(String url, MultipartBody.Builder form) {
		Response response = null;
		try {
			Request request = new Request.Builder().url(url).post(form.build()).build();
			response = EventScribeApplication.getSharedHttpClient().newCall(request).execute();
			// Only a code from 200 to 299 counts; the body is never read.
			return response.isSuccessful();
		} catch (Exception e) {
			Crashlytics.logException(e);
			return false;
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}
}
