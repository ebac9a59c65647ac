/*
 * Downloads the bytes at a URL on an AsyncTask background thread and delivers them to a Callback
 * on the main thread. doInBackground reads the whole response into memory, and onPostExecute
 * passes the result, or null when the download failed, to the callback.
 */
package com.velnevio.mydefaultpname.images;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Util class that downloads an image from the web and returns
 * the resulting bytes to the requesting entity.
 * 
 *
 */
public final class ImageDownloadTask extends

AsyncTask<Void, Void, byte[]> {
	
	public static interface Callback {
		void onDownloaded(byte[] bytes);
	}

	private String url;

	public Callback callback = null;
	

	@Override
	protected byte[] doInBackground(Void... params) {
		return downloadBytes();

	}

	protected void onPostExecute(byte[] bytes) {
		callback.onDownloaded(bytes);
	}

	public ImageDownloadTask(String url, Callback callback) {
		super();
		this.callback = callback;
		this.url = url;
	}
	
    private byte[] downloadBytes() {
        try {
            URL url = new URL(this.url);
            URLConnection conn = url.openConnection();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Reads in 1024-byte chunks and writes only the n bytes each read returned, because
            // the last read can fill the buffer partway.
            byte[] byteChunk = new byte[1024];
            int n;

            while ((n = is.read(byteChunk, 0, byteChunk.length)) != -1) {
                baos.write(byteChunk, 0, n);
            }

            baos.flush();
            return baos.toByteArray();

        } catch (Exception e) {
            // Any exception, such as a malformed URL or a network error, is logged and ends in
            // null, which is what the callback receives.
            Log.d("ImageManager", "Error: " + e.toString());
            return null;
        }
    }

}
