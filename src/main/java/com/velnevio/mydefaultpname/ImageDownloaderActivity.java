/*
 * Screen that downloads into the image cache every slide image (downloadOption 1, the default) or
 * poster image (downloadOption 2) of the loaded event that is not yet on disk. onCreate finishes
 * with a toast when the account details say the posters or event info are not downloaded yet.
 * onResume applies the wifi-only setting and starts one ImageDownloadTask per activity instance.
 * The task's background step builds the list of missing URLs from the DAOs, and its post-execute
 * step passes each URL to imageLoader with an ImageDownloadListener that is told the total count.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.views.ViewSizes;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloaderActivity extends BaseActivity {

	final AtomicInteger taskCounter = new AtomicInteger(1);
	int savedOrientation;
	ImageView imageDisplay = null;
	TextView retrievingLabel = null;
	volatile boolean stopped = false;
	List<String> urlList = null;
	BroadcastReceiver wifiReceiver = null;
	ImageDownloadTask downloadTask = null;
	ProgressDialog progressDialog = null;
    int downloadOption = 1;
		
    /** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.image_downloader);

        imageDisplay = (ImageView)findViewById(R.id.image_display);
		retrievingLabel = (TextView)findViewById(R.id.retrieving_thumbnails);
        
        // Any value other than 2 is treated as slides, both here and in getCompletionMessage.
        downloadOption = getIntent().getIntExtra("downloadOption", 1);
        
        if (downloadOption == 2) {
        	if (!getAccountDetails().isPostersDownloaded()) {
        		ToastUtil.showToast(this, getString(R.string.event_info_downloading));
        		// finish() inside onCreate skips onStart and onResume, so no download starts; the
        		// rest of onCreate still runs.
        		finish();
        	}
        } else {
        	if (!getAccountDetails().isEventInfoDownloaded()) {
        		ToastUtil.showToast(this, getString(R.string.event_info_downloading));
        		finish();
        	}
        }
        
        // In landscape, limit the content to 60% of the screen width
  		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

  			// Grab device dimensions
  			Display display = getWindowManager().getDefaultDisplay();
  			Point size = new Point();
  			display.getSize(size);
  			int width = size.x;
  			// For example, a 1920-pixel-wide landscape display gives a content width of 1152
  			// pixels.
  			ViewSizes.setWidth(findViewById(R.id.image_downloader_content), (int)(width * .6));
  		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so a returning activity is not treated as stopped.
		stopped = false;
		
        // With wifi-only on and no wifi, the activity finishes before any download starts. With
        // wifi, a receiver for network state changes is registered here and unregistered in
        // onPause.
        if (getSettingsInfo().isWifiOnly()) {
        	if (!NetworkUtils.isWifiConnected(this)) {
                Toast.makeText(this, "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
                finish();
                return;
        	} else {
        		wifiReceiver = new NetworkChangeReceiver(this);
        		IntentFilter intentFilter = new IntentFilter();
        		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        		registerReceiver(wifiReceiver, intentFilter);
        	}
        }
        
        // downloadTask is kept across pause and resume of the same instance, so returning to the
        // screen does not list and queue the URLs a second time.
        if (downloadTask == null) {
            downloadTask = new ImageDownloadTask();
            downloadTask.execute();
        }
	}
	
	public String getCompletionMessage() {
		// For downloadOption 2 this gives "All posters have been downloaded."; any other value
		// gives slides.
		return String.format("All %s have been downloaded.", downloadOption == 2 ? "posters" : "slides");
	}

	public void stopDownloading(View view) {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		ImageCache.clearAllCaches();
		super.onBackPressed();
		stopped=true;
	}
	
	@Override
    public void onStop() {
		super.onStop();
		// Caches are cleared on every stop, including when another activity covers this one, not
		// only on back press.
		ImageCache.clearAllCaches();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopped=true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (wifiReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered; the empty catch ignores that case.
				unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) { }
		}
	}

	void showNoWifiAndFinish() {
		ImageCache.clearAllCaches();
		DeviceUtils.startPopup(this, "No Wifi", "There is no wifi available.  Please try again later.");
		finish();
	}

	/**
	 * Restores the orientation request saved in onPreExecute, undoing the switch to sensor
	 * orientation.
	 */
	void restoreOrientation() {
		setRequestedOrientation(savedOrientation);
	}

	void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// hide() keeps the dialog object, so onPreExecute shows the same instance again
			// instead of building a new one.
			progressDialog.hide();
		}
	}
	
	/**
	 * Raw AsyncTask: doInBackground runs off the UI thread, while onPreExecute and onPostExecute
	 * run on it.
	 */
	final class ImageDownloadTask extends AsyncTask {

		private ImageDownloadTask() {}

		@Override
		protected final Object doInBackground(Object[] params) {
			return loadMissingUrls();
		}

		@Override
		protected final void onPreExecute() {
			// The current request is saved before sensor orientation is forced, so
			// restoreOrientation can put it back later.
			savedOrientation = getRequestedOrientation();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(ImageDownloaderActivity.this);
				progressDialog.setMessage(getString(R.string.loading));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				// Cancelling the dialog hands control to ImageDownloaderCancelListener with this
				// activity.
				progressDialog.setOnCancelListener(new ImageDownloaderCancelListener(ImageDownloaderActivity.this));
			}
			progressDialog.show();
		}
			
		private List<String> loadMissingUrls() {
			try {
				
				Intent intent = getIntent();
		        // Reads the extra again instead of using the field; both default to 1, so they
		        // agree.
		        int downloadOption = intent.getIntExtra("downloadOption", 1);
		        
				HashMap<String,String> queryItems = new HashMap<String,String>();
				queryItems.put("appClientID", getConfigInfo().getAppClientID());
				queryItems.put("appEventID", getConfigInfo().getAppEventID());
				List<String> stopList = new ArrayList<String>();
				
				if (downloadOption == 1) {
				
					PresentationDao presLoader = new PresentationDao(getApplicationContext(), getConferenceData());
					List<Presentation> presList = presLoader.queryPresentationsWithNumber(queryItems);
	
					for (Presentation pres : presList) {
						// Get information for slides from the standard version
						for (int i = 1; i <= pres.getSlidesCount(false); i++) {
							String url = pres.getFilenameURL(String.valueOf(i), false);
							File cachedFile = ImageCache.getCachedFile(url);
							// A URL is queued when the cache has no file for it, or the file it
							// names no longer exists on disk.
							if (cachedFile == null || !cachedFile.exists()) {
								stopList.add(url);
							}
						}
					}
				} else {
				
					PosterDao posterLoader = new PosterDao(getApplicationContext());
					
					QueryOptions queryOptions = new QueryOptions();
					queryOptions.setOption("appEventID", getConfigInfo().getAppEventID());
					// Only posters flagged as existing are listed.
					queryOptions.setOption("posterExists", "1");
					
					List<PosterData> posterList = posterLoader.find(queryOptions);
					
					for (PosterData poster : posterList) {
						String url = poster.getFilenameURL(getAccountDetails(), getSettingsInfo(), null, getAccountDetails().getPosterQuality(), false);
						File cachedFile = ImageCache.getCachedFile(url);
						if (cachedFile == null || !cachedFile.exists()) {
							stopList.add(url);
						}
					}
				}
				
				// urlList is set only when the queries succeed. After a SQLException it keeps its
				// earlier value (null on a first run), and onPostExecute then does nothing.
				urlList = stopList;

			} catch (SQLException e) {
				handleDatabaseError();
			}
			return urlList;
		}
			
		@Override
		protected final void onPostExecute(Object result) {
			if (!isCancelled() && urlList != null) {
				
				// The total number of missing URLs is given to every listener; for example, 12
				// missing slides give 12 listeners, each told 12.
				int taskCount = urlList.size();
				
				// With nothing missing, the completion toast shows and the activity finishes; the
				// loop below has no URLs to run.
				if (taskCount == 0) {
					// Tell user download is complete
					Toast.makeText(ImageDownloaderActivity.this, getCompletionMessage(), Toast.LENGTH_LONG).show();
					finish();
				}
				
				for (String url : urlList) {
					// Each URL is checked again, since it may have been cached after the
					// background step listed it.
					File cachedFile = ImageCache.getCachedFile(url);
					if (cachedFile == null || !cachedFile.exists()) {
						imageLoader.loadWithListener(url, new ImageDownloadListener(ImageDownloaderActivity.this, taskCount));
					}
				}
			}
		}
	}

	@Override
	protected final void setupActionBar() {
		BannerViewFactory bannerFactory = new BannerViewFactory(
				getAppInfo(), getBannerDao(), imageLoader, getTracker());
		setBanner(bannerFactory.createBannerView("Default"));		
	}
}
