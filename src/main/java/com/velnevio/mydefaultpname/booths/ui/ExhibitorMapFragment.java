/*
 * Shows an exhibitor floor map in a WebView that loads a bundled HTML page and drives it with
 * javascript: URLs. onCreateView configures the WebView, then loads the page at once if the map
 * image is cached, or fetches the image first with a listener. Static helpers give the listener,
 * web client and handler classes access to private members. Booth coordinates come from the first
 * BoothListEvent and wait in pendingBooths while mapLoaded is false. Later EventBus events update
 * booth state on the page and schedule repeated redraws through MapRefreshHandler, which exists
 * only after a MapShownEvent.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorMapFragment extends ESFragment {

	WebView mapView = null;
	/**
	 * Holds the booth list from the first BoothListEvent when it arrives before mapLoaded is true.
	 */
	List<BoothData> pendingBooths = null;
	/**
	 * Set only through markMapLoaded; volatile makes a write from any thread visible to the
	 * main-thread BoothListEvent handler.
	 */
	volatile boolean mapLoaded = false;
	/**
	 * Only the first BoothListEvent after each onCreateView is used; later ones are ignored until
	 * the flag is reset.
	 */
	private boolean boothsReceived = false;
	/**
	 * Null until a MapShownEvent and again after onDestroy, so startRefreshTimer does nothing in
	 * those windows.
	 */
	MapRefreshHandler refreshHandler = null;
	/**
	 * Receives the empty message sent 3 seconds after the last coordinate batch.
	 */
	private Handler messageHandler = new MapHandler(this);
	
	public ExhibitorMapFragment() {
		super();
		// The retained instance outlives its view, so onCreateView must reset both flags each time
		// it rebuilds the view.
		setRetainInstance(true);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		boothsReceived = false;
		mapLoaded = false;
		View ret = super.onCreateView(inflater, container, savedInstanceState);
		mapView = (WebView) ret.findViewById(R.id.map);
		mapView.getSettings().setJavaScriptEnabled(true); 
		// Exposes a JavaScriptBridge object to page scripts under the global name
		// ExhibitorMapFunction.
		mapView.addJavascriptInterface(new JavaScriptBridge(), "ExhibitorMapFunction");
		mapView.getSettings().setAllowFileAccess(true); 
		mapView.getSettings().setBuiltInZoomControls(true);
		mapView.getSettings().setSupportZoom(true);
		mapView.getSettings().setUseWideViewPort(true);
		mapView.getSettings().setLoadWithOverviewMode(true);
		mapView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mapView.clearCache(true);
		// A 1 percent initial scale, together with the wide viewport and overview mode, starts the
		// page fully zoomed out.
		mapView.setInitialScale(1);
		// Color 0 is fully transparent, so the fragment layout shows behind the page.
		mapView.setBackgroundColor(0);
		mapView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// When no map image is configured, the spinner is hidden and no page is ever loaded into
		// the WebView.
		if (TextChecks.isBlank(getEventData().getConfigInfo().getExMapImage())) {
			ret.findViewById(R.id.loading).setVisibility(View.GONE);
			return ret;
		}
		// A null file means the image is not cached yet, so it is fetched first with a
		// MapImageListener for this fragment.
		File mapImg = getMapImageFile();
		if (mapImg == null) {
			imageLoader.loadWithListener(getEventData().getConfigInfo().getExMapImage(), 
					new MapImageListener(this));
		}
		else {
			loadMapPage(mapImg);			
		}
		
		return ret;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the handler's WebView reference makes any refresh messages still queued do
		// nothing after destroy.
		if (refreshHandler != null) {
			refreshHandler.release();
			refreshHandler = null;
		}
	}
	
	final File getMapImageFile() {
		return ImageCache.getCachedFile(getEventData().getConfigInfo().getExMapImage());
	}
	
	private void loadMapPage(File mapImg) {
		mapView.clearCache(true);
		mapView.loadUrl("file:///android_asset/exhibitor_map.html");
		mapView.setWebViewClient(new MapWebViewClient(this, mapImg));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.exhibitor_map_frag;
	}

	@Override
	protected final void initViews() {
		
	}


	@Override
	public final String getScreenName() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.BoothListEvent event) {
		// A second booth list is dropped even if the map has loaded in the meantime.
		if (!boothsReceived) {
			boothsReceived = true;
			if (mapLoaded) {
				sendBoothCoords(event.getBooths());
			}
			else {
				pendingBooths = event.getBooths();
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.BoothUrlEvent event) {
		// A booth URL event clears any category selection on the page.
		mapView.loadUrl("javascript:unselectCategory();");
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.TextEvent event) {
		// Non-alphanumerics are stripped so the name matches the class names built in
		// sendBoothCoords: "Food & Drink" becomes categorySelected('.FoodDrink').
		mapView.loadUrl("javascript:categorySelected('." + event.getValue().replaceAll("[^A-Za-z0-9]", "") + "');");
		startRefreshTimer();
		// The message quotes the category name as received, not the stripped form.
		String base = "'" + event.getValue() + "' is now selected on map.";
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if (base != null) {
			builder.setMessage(base);
		}
        builder.setPositiveButton(getString(R.string.button_ok), new DialogDismissListener(this));
        AlertDialog dialog = builder.show();
    	// The message view is looked up after show(), once the dialog's content view exists.
    	TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
    	messageText.setGravity(Gravity.CENTER);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.BoothSelectedEvent event) {
		// The argument order follows the function called: toggleVisitedBooth takes (id, visited,
		// bookmarked), while the toggleFavBooth handlers below pass (id, bookmarked, visited).
		mapView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", 
					jsString(event.getBooth().getBoothID())
					, jsString(event.getBooth().getVisited())
					, jsString(event.getBooth().getBookmarked())
				));
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.BoothDetailEvent event) {
		mapView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", 
				jsString(event.getBooth().getBoothID())
				, jsString(event.getBooth().getBookmarked())
				, jsString(event.getBooth().getVisited())
			));
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.BookmarkChangedEvent event) {
		mapView.loadUrl(String.format("javascript:toggleVisitedBooth(%s,%s, %s);", 
				jsString(event.getBooth().getBoothID())
				, jsString(event.getBooth().getVisited())
				, jsString(event.getBooth().getBookmarked())
			));
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.VisitedChangedEvent event) {
		mapView.loadUrl(String.format("javascript:toggleFavBooth(%s,%s, %s);", 
				jsString(event.getBooth().getBoothID())
				, jsString(event.getBooth().getBookmarked())
				, jsString(event.getBooth().getVisited())
			));
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.InvalidateEvent event) {
		// Only schedules redraws; the page itself is not called.
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.MapShownEvent event) {
		// Hides the spinner, binds a refresh handler to the current WebView and shows the map;
		// until this runs, startRefreshTimer calls are no-ops.
		findView(R.id.loading).setVisibility(View.GONE);
		refreshHandler = new MapRefreshHandler(mapView);
		mapView.setVisibility(View.VISIBLE);
		startRefreshTimer();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BoothEvents.HighlightBoothEvent event) {
		while (mapView.zoomOut());
		startRefreshTimer();
		Handler handler = new Handler();
		// The handler is created on the main thread, so the highlight task runs there 100 ms
		// later, after the zoom-out.
		handler.postDelayed(new MapHighlightTask(this, event), 100);
	}

	/**
	 * Redraws the WebView once for each message, in any order they arrive.
	 */
	static final class MapRefreshHandler extends Handler  {

		private WebView mapView = null;
		
		private MapRefreshHandler(WebView v) {
			this.mapView = v;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			if (mapView != null) {
				mapView.invalidate();
			}
		}
		
		public final void release() {
			mapView = null;
		}
		
		public final void scheduleRefresh() {
			if (mapView != null) {
				// Each call queues 23 redraws: at 0, 100, …, 1900 ms, then at 3000, 4000 and 5000
				// ms. Repeated calls add more messages without removing earlier ones.
				for (int i = 0; i < 20; i++) {
					sendEmptyMessageDelayed(0, (long) (i * 100));				
				}
				sendEmptyMessageDelayed(0, 3000);
				sendEmptyMessageDelayed(0, 4000);
				sendEmptyMessageDelayed(0, 5000);
			}
		}
		
	}
	
	private static String jsString(Object value) {
		// String.valueOf turns null into "null", and JSONObject.quote wraps the text in double
		// quotes with escapes, so booth ID 42 becomes the JS literal "42".
		return JSONObject.quote(String.valueOf(value));
	}
	
	final void startRefreshTimer() {
		if (refreshHandler != null) {
			refreshHandler.scheduleRefresh();
		}
	}
	
	private void sendBoothCoords(final List<BoothData> booths) {
		JSONArray objs = new JSONArray();
		int count = 0;
		for (BoothData b : booths) {
			// Booths with no coordinate string are skipped entirely and do not count toward a
			// batch.
			if (b.getMapCoords() != null) {
				// Either ";" or "," may separate values, so "10;20;110;80" yields four parts.
				// Values beyond the fourth are ignored.
				String fixed = b.getMapCoords().replace(';', ',');
				String[] split = fixed.split(",");
				if (split.length >= 4) {
					try {
						JSONObject obj = new JSONObject();
						obj.put("topLeftX", split[0]);
						obj.put("topLeftY", split[1]);
						obj.put("bottomRightX", split[2]);
						obj.put("bottomRightY", split[3]);
						obj.put("boothId", b.getBoothID());
						obj.put("boothNum", b.getCompanyBoothNumber());
						obj.put("isFav", b.getBookmarked());
						obj.put("visited", b.getVisited());
						// Pipes become spaces and every other non-alphanumeric character is
						// removed, so "Food & Drink|Tech" gives "booths FoodDrink Tech" as
						// space-separated class names. Null keywords give no categories.
						obj.put("catName", "booths " + (b.getCompanyKeywords() == null ? "" : b.getCompanyKeywords().replace("|", "aaabbbaaa").replaceAll("[^A-Za-z0-9]","").replace(' ', '\0').replace("aaabbbaaa", " ")));
						// Line breaks and both kinds of quote are removed from the company name
						// before it goes to the page.
						obj.put("compName", b.getCompanyDisplayName(false).replaceAll("\n", "").replaceAll("'","").replaceAll("\"","") );
						if (TextChecks.isNotEmptyText(b.getBoothColor())) {
							obj.put("boothColor", b.getBoothColor());
						}
						if (b.hasLogo()) {
							// A logo path is sent only when the logo is already in the image
							// cache.
							File imgFile = ImageCache.getCachedFile(b.getBitmapURL());
							if (imgFile != null) {
								obj.put("logo", imgFile.getAbsolutePath());
							}
						}
						objs.put(obj);
					} 
					catch (JSONException ex) {
						
					}
				}
				
				// coordinates go to the page in batches of 40 booths
				count++;
				// The count also includes booths skipped for having fewer than four values. With
				// 95 counted booths, the batches are 40, 40 and a final 15; with exactly 80, the
				// final batch is "[]".
				if (count >= 40) {
					sendCoordsBatch(objs.toString(), false);
					objs = new JSONArray();
					count = 0;
				}
			}
		}
		// This call always runs, even for an empty list, so setCoords and the ready message are
		// always issued.
		sendCoordsBatch(objs.toString(), true);
	}
	
	private void sendCoordsBatch(String d, boolean lastBatch) {
		// The batch goes to the page as a quoted JSON string, so loadCoords receives text rather
		// than an array.
		mapView.loadUrl("javascript:loadCoords(" + jsString(d) + ")");
		if (lastBatch) {
			mapView.loadUrl("javascript:setCoords()");
			Message ready = new Message();
			// MapHandler gets this empty message 3 seconds after setCoords is called.
			messageHandler.sendMessageDelayed(ready, 3000);
		}
	}

	static void showMap(ExhibitorMapFragment fragment, File file) {
		fragment.loadMapPage(file);
	}

	static void sendCoords(ExhibitorMapFragment fragment, List list) {
		fragment.sendBoothCoords(list);
	}

	/**
	 * Always returns true.
	 */
	static boolean markMapLoaded(ExhibitorMapFragment fragment) {
		fragment.mapLoaded = true;
		return true;
	}

	/**
	 * Passes the configured dimensions, colors, fonts and display modes to the map page.
	 */
	static void applyMapSettings(ExhibitorMapFragment fragment) {
		if (TextChecks.isNotEmptyText(fragment.getEventData().getConfigInfo().getExMapDim())) {
			// A value such as "800;600" becomes setInitialDimensions(800,600). The parts are
			// inserted unquoted, so they must be numeric.
			String[] dims = EventScribeApplication.getConfigInfo().getExMapDim().replace(';', ',').split(",");
			fragment.mapView.loadUrl("javascript:setInitialDimensions(" + dims[0] + "," + dims[1] + ")");
		}
		String exhibitorColors = EventScribeApplication.getConfigInfo().getExhibitorColors();
		String normalColor = "#4169E1";
		String normalTextColor = "white";
		String favColor = "red";
		String favTextColor = "white";
		String visitedColor = "green";
		String visitedTextColor = "black";
		String selectedColor = "yellow";
		String selectedTextColor = "black";
		if (TextChecks.isNotEmptyText(exhibitorColors)) {
			String[] colors = exhibitorColors.split(",");
			// Defaults are replaced only when exactly four values are given; "blue,red" keeps all
			// four default colors.
			if (colors.length == 4) {
				normalColor = colors[0];
				favColor = colors[1];
				visitedColor = colors[2];
				selectedColor = colors[3];
			}
		}
		String exFloorTextColor = EventScribeApplication.getConfigInfo().getExFloorTextColor();
		if (TextChecks.isNotEmptyText(exFloorTextColor)) {
			String[] textColors = exFloorTextColor.split(",");
			// The same all-or-nothing rule applies: text colors change only when exactly four
			// values are given.
			if (textColors.length == 4) {
				normalTextColor = textColors[0];
				favTextColor = textColors[1];
				visitedTextColor = textColors[2];
				selectedTextColor = textColors[3];
			}
		}
		fragment.mapView.loadUrl("javascript:setInitialColors(" + jsString(normalColor) + "," + jsString(normalTextColor) + "," + jsString(favColor) + "," + jsString(favTextColor) + "," + jsString(visitedColor)
				+ "," + jsString(visitedTextColor) + "," + jsString(selectedColor) + "," + jsString(selectedTextColor) + ");");
		// The font setting must be an integer string; otherwise parseInt throws
		// NumberFormatException.
		int fontSize = Integer.parseInt(EventScribeApplication.getConfigInfo().getExFloorFont());
		fragment.mapView.loadUrl("javascript:setInitialFont(" + fontSize + ");");
		if (TextChecks.isNotEmptyText(fragment.getEventData().getConfigInfo().getExFloorFontCo())) {
			// the value is only parsed; the page always gets size 1
			Integer.parseInt(fragment.getEventData().getConfigInfo().getExFloorFontCo());
			fragment.mapView.loadUrl("javascript:setInitialCompanyTextSize(1);");
		}
		// Both display modes are inserted unquoted as JS arguments.
		fragment.mapView.loadUrl("javascript:setInitialDisplayMode(" + fragment.getEventData().getConfigInfo().getExMapLogoMode() + ", "
				+ fragment.getEventData().getConfigInfo().getExMapNameMode() + ");");
	}

	static void setMapImage(ExhibitorMapFragment fragment, File file) {
		fragment.mapView.loadUrl("javascript:setMap(\"file://" + file.getAbsolutePath() + "\")");
	}

}
