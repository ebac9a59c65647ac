package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * Downloads every slide of a presentation into the image cache and shows progress while it runs.
 */
public class SlideDownloader extends BaseActivity {
	ImageView thumbnailView = null;
	TextView progressText = null;
	/**
	 * Slide numbers start at 1, so the valid range is 1 to slidesCount.
	 */
	int currentSlide = 1;
	int slidesCount = 0;
	
	BroadcastReceiver wifiReceiver = null;
	
	//is exiting or has finished downloading
	volatile boolean exiting = false;
	volatile boolean allSlidesDownloaded = false; 
	boolean updatedSlides = false;
	
	private PresentationDao presentationRepository = null;
	ImageOptions thumbnailOptions;
	
	Presentation presentation = null;
	int selectedSpeakerId = -1;
	
	/*
	 * Image Loader callbacks
	 */
	ImageLoadingListener slideLoadListener = new SlideDownloadListener(this);

	@Override
	public void setTurnScreenOn(boolean turnOn) {
		// The platform method exists only from API 27 onward, so on older versions this call does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			super.setTurnScreenOn(turnOn);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationRepository = new PresentationDao(getApplicationContext(), getConferenceData());
		
		updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);

		if(getSettingsInfo().isWifiOnly()) {
			// With no Wi-Fi, finish() is requested and the rest of onCreate is skipped.
			if (NetworkUtils.isWifiConnected(this) == false) {
				showNoWifiAndFinish();
				return;
			}
			
			//Watch for changes to the wifi connection.
			// Registered in onResume and unregistered in onPause.
			wifiReceiver = new SlideDownloadNetworkReceiver(this);
		}
		
		//Ensure when sitting on download images for a long period the tablet doesn't go to sleep.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.thumbnail_download_popup);
		
		// The presentation must exist; a null result fails on the next line.
		presentation = presentationRepository.findPresentation(getIntent().getStringExtra("presentationID"));
		selectedSpeakerId = getIntent().getIntExtra("selectedSpeakerIDExtra",-1);
		
		// The count depends on updatedSlides and the speaker; -1 means no speaker was passed in
		// the intent.
		slidesCount = presentation.getSlidesCount(updatedSlides, selectedSpeakerId);

		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		progressText = (TextView) findViewById(R.id.retrieving_thumbnails);	
		
		currentSlide = 1;
		progressText.setText("Downloading slide " + currentSlide + "/" + presentation.getSlidesCount(updatedSlides, selectedSpeakerId));

		thumbnailOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.setConsiderExifParams()
			.build();

		imageLoader.displayWithOptions(thumbnailView, presentation.getThumbnailURL(), thumbnailOptions);
		
		// Queue the slides from the last one to the first one.
	   for (int i = slidesCount; i > 0; i--) {	
		   Log.d("Slide Downloading: ", presentation.getFilenameURL(String.valueOf(i), updatedSlides, selectedSpeakerId));
		   imageLoader.loadWithOptionsAndListener(presentation.getFilenameURL(String.valueOf(i), updatedSlides, selectedSpeakerId), thumbnailOptions, slideLoadListener);
	   } 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on resume so that an earlier pause or back press does not leave the screen
		// marked as exiting.
		exiting = false;
		
		if (wifiReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			registerReceiver(wifiReceiver, intentFilter);
		}
	}
	
	final void showNoWifiAndFinish() {
		// Stops the loader and clears its queued work before the popup is shown and the screen
		// finishes.
		imageLoader.stop();
		imageLoader.clearMemoryCache();
		DeviceUtils.startPopup(this, "No Wifi", "There is no wifi available.  Please try again later.");
		finish();
	}
	
	// Stops the slides still queued, so none completes after a failed one.
	final void cancelDownload() {
		imageLoader.stop();
	}
	
	@Override
	public void onBackPressed() {
		imageLoader.cancelDisplay(thumbnailView);
		// The thumbnail display is cancelled first, so no load is delivered to a view that is
		// closing.
		super.onBackPressed();
		
		//set that we're exiting.
	    exiting = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after the platform teardown so listeners still running see that the screen is gone.
		exiting = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Unregister the wifi receiver.
		if (wifiReceiver != null) {
			try {	
				// Unregistering twice throws IllegalArgumentException, which is ignored here.
				this.unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) {
				// Already unregistered
			}
		}
	}
	
	// Returns whether every slide for the speaker is cached; slides that are not get queued again.
	boolean checkAllSlidesCached(int speakerId) {
		// Uses the speaker id given as the argument, not selectedSpeakerId.
		int count = presentation.getSlidesCount(updatedSlides, speakerId);
		boolean allCached = true;
		for (; count > 0; count--) {
			if (ImageCache.getCachedFile(presentation.getFilenameURL(String.valueOf(count), updatedSlides, speakerId)) == null) {
				allCached = false;
				// Every slide missing from the cache is queued again, so calling this more than
				// once can queue the same slide more than once.
				imageLoader.loadWithOptionsAndListener(presentation.getFilenameURL(String.valueOf(count), updatedSlides, speakerId), thumbnailOptions, slideLoadListener);
			}
		}
		return allCached;
	}
	
    @Override
    protected final void setupActionBar() {
    	// Blank, no banners
    }
}
