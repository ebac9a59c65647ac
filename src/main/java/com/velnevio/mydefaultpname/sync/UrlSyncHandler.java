package com.velnevio.mydefaultpname.sync;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.utils.BitmapUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Generic handler that posts an item's params, and optionally one image, to a fixed endpoint
 * formatted with the server URL.
 */
public final class UrlSyncHandler implements SyncHandler {

	private final String url;

	UrlSyncHandler(String url) {
		this.url = url;
	}


	@Override
	public boolean upload(SyncData syncable, String serverUrl) {
		// postData set to the marker POST_DATA_WITH_RESPONSE selects a form post whose response
		// body is then checked. Any other value takes the multipart upload path.
		boolean isPostOnly = TextChecks.isNotEmptyText(syncable.getPostData()) && SyncData.POST_DATA_WITH_RESPONSE.equals(syncable.getPostData());

		Map<String, String> params = new java.util.HashMap<>(35);
		if (syncable.hasParams()) {
			Iterator<SyncParam> i = syncable.getParamCollection()
				.iterator();
			while (i.hasNext()) {
				SyncParam next = i.next();
				// A duplicate param name keeps only the last value.
				params.put(next.getName(), next.getValue());
			}
		}

		byte[] image = null;
		if (syncable.getFileCollection() != null && syncable.getFileCollection().size() > 0) {

			// Each file replaces the previous image, so only the last file is uploaded.
			for (SyncFile sf : syncable.getFileCollection()) {
				Bitmap b = ImageManagerRegistry.getManager(0).getCachedBitmap(sf.getFileUri());
				// A bitmap that cannot be loaded sets image to null, which drops any earlier
				// image.
				image = b == null ? null : BitmapUtils.compressToJpegBytes(b, sf.getMaxSize(), sf.getMaxImageDimension());
			}
		}

		if (isPostOnly) {
			// If we're only posting, and not uploading a file then generate
			// the post body from the map.
			StringBuilder sb = new StringBuilder(50);
			boolean first = true;
			for (Map.Entry<String, String> val : params.entrySet()) {
				// A null value writes nothing but still adds "&", so the body may contain empty
				// pairs.
				if (!first) {
					sb.append("&");
				}

				if (val.getValue() != null) {
					sb.append(val.getKey()).append("=").append(urlEncode(val.getValue()));
				}

				first = false;
			}

			String strObj = UploadClient.postFormForBody(String.format(url, serverUrl), sb.toString());

			// The server returns a known string if the sync succeeded so we can check it.
			boolean matched = strObj.toLowerCase()
				.contains("Brightwater".toLowerCase());
			// Success depends only on the response containing that marker, compared without case.
			return matched;

		} else {
			// If there's an image present on this post we need to upload
			// it in the correct format.
			return UploadClient.uploadBytes(String.format(url, serverUrl), params, image, 0);
		}
	}

	/**
	 * Falls back to the raw text if UTF-8 is unsupported, although the JVM always provides UTF-8.
	 */
	private static String urlEncode(final String arg) {
		try {
			return URLEncoder.encode(arg, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return arg;
		}
	}
}
