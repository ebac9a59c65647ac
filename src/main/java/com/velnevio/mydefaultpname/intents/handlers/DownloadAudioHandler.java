/*
 * Downloads the per-slide audio files of one presentation into the app's private files directory,
 * driven by the extras of the handled intent. handle() reads the event id, presentation id and
 * flags, looks the presentation up through a PresentationDao built for that event, then walks its
 * slides, fetching only files that are not yet on disk. The loop stops outright, leaving later
 * slides undone, when Wi-Fi is required but absent or when storage permissions are missing. The
 * context is held until clear() drops it.
 */
package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.intents.IntentHandler;

import java.io.File;

/**
 * {@link IntentHandler} implementation that handles downloads of audio
 * files.
 *
 */
public final class DownloadAudioHandler implements IntentHandler {
	
	/**
	 * Reference to {@link Context} passed in.
	 */
	private Context context = null;
	
	/**
	 * Create an instance of this {@link IntentHandler}.
	 * 
	 * @param context A reference to a {@link Context}.
	 */
	public DownloadAudioHandler(Context context) {
		// The factory in this package passes its application context here.
		this.context = context;
	}
	
	@Override
	public final void handle(Intent handlerIntent) {
		// A missing "wifiOnly" extra reads as false, so downloads then go ahead on any connection.
		final boolean wifiOnly =
				handlerIntent.getBooleanExtra("wifiOnly", false);
		// The same flag goes to the slide count, the file name and the URL, so all three refer to
		// one slide set.
		final boolean updatedSlides =
				handlerIntent.getBooleanExtra("updatedSlides", false);
		final ConferenceData eventData =
				ConferenceData.forEvent(handlerIntent.getStringExtra("eventId"));
		final String presentationId =
				handlerIntent.getStringExtra("idExtra");
		final PresentationDao presentationDao =
				new PresentationDao(this.context, eventData);
		final String ebookRootPath =
				this.context.getFilesDir().getAbsolutePath();
		final Presentation presentation =
				presentationDao.findPresentation(presentationId);

		// Slides are numbered from 1 up to and including the count; a count of 3 visits slides 1,
		// 2 and 3.
		for (int slideNum = 1; slideNum <= presentation.getSlidesCount(updatedSlides); slideNum++) {
			File audioFile = new File(ebookRootPath + "/" +
					presentation.getAudioFilename(slideNum, updatedSlides));
			// Files already present are skipped, so a later run only fetches the ones still
			// missing.
			if (!audioFile.exists()) {
				// Wi-Fi is checked again for each missing file, and break rather than continue
				// means that losing Wi-Fi mid-way stops every remaining slide.
				if (wifiOnly && !NetworkUtils.isWifiConnected(context)) {
					break;
				} else {
					// Only go ahead with the download if the required
					// permissions are granted:
					if (PermissionUtils.hasPermissions(context, StoragePermissionRequest.PERMISSIONS)) {
						FileDownloader.download(
								presentation.getAudioFileURL(slideNum, updatedSlides),
								ebookRootPath + "/" + presentation.getAudioFilename(slideNum, updatedSlides));
					} else {
						// Without permission no later slide is tried either.
						break;
					}
				}
			}
		}
	}
	
	@Override
	public final void clear() {
		// After this, handle() has no context, so it must not be called again.
		this.context = null;
	}

}
