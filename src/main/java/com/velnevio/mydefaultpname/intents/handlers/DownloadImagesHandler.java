package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Downloads the image files listed in the handled intent.
 *
 */
public final class DownloadImagesHandler implements IntentHandler {

	/**
	 * Reference to {@link Context} passed in.
	 */
	private Context context = null;
	
	/**
	 * Create an instance of this {@link IntentHandler}.
	 * 
	 * @param context A reference to a {@link Context}.
	 */
	public DownloadImagesHandler(Context context) {
		this.context = context;
	}
	
	@Override
	public final void handle(Intent handlerIntent) {
		// Images are passed to manager 1; which cache that is depends on the registry.
		final ImageManager imageManager =
				ImageManagerRegistry.getManager(1);
		final boolean wifiOnly =
				handlerIntent.getBooleanExtra("wifiOnly", false);
		
		final List<String> imageUris =
				handlerIntent.getStringArrayListExtra("imageUris");
		final ImageOptions imageOptions = new ImageOptions.Builder()
				.setCacheInMemory(true)
				.setCacheOnDisk(true)
				.setScaleType(ImageScaleType.NONE)
				.setHandler(new Handler())
				.build();
		
		// A missing "imageUris" extra gives null and this loop throws.
		for (final String imageUri : imageUris) {
			/*
			 * Break out of the loop if need wifi for download and do not
			 * have wifi connection.
			 */
			if (wifiOnly && !NetworkUtils.isWifiConnected(this.context)) {
				// Wifi is rechecked before each image, so images started before the connection
				// dropped still load.
				break;
			} else {
				imageManager.loadWithOptions(imageUri, imageOptions);
			}
		}
	}
	
	@Override
	public final void clear() {
		this.context = null;
	}

}
