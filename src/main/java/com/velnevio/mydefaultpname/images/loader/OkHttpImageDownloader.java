/*
 * Replaces the image loader's network fetch with a blocking OkHttp call on the supplied client;
 * other URI schemes stay with the base downloader.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpImageDownloader extends BaseImageDownloader {

	private final OkHttpClient client;
	
	public OkHttpImageDownloader(Context context, OkHttpClient client) {
		super(context);
		this.client = client;
	}

	@Override
	protected final InputStream getStreamFromNetwork(String imageUrl, Object extra) throws IOException {
		final Request request = new Request.Builder().url(imageUrl).build();
		final Response response = client.newCall(request).execute();
		// Responses outside the 2xx range become an IOException carrying the status code and URL,
		// and the loader treats it as a failed load.
		if (!response.isSuccessful()) {
			throw new IOException(
					"Image request failed with response code " +
					response.code() + "\nURL: " + imageUrl);
		} else {
			InputStream is = response.body().byteStream();
			long contentLength = response.body().contentLength();
			// Buffered at 32 KB and wrapped with its length so the loader knows the size. The
			// length is -1 when unknown, and the cast to int keeps only the low 32 bits of larger
			// values.
			return new com.nostra13.universalimageloader.core.assist.ContentLengthInputStream(
					new BufferedInputStream(is, 32768), (int)contentLength);
		}
	}
	
}
