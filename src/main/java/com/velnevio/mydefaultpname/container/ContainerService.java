/*
 * Prepares a container event for display and tells the app where to go next. It optionally fetches
 * fresh container data, reads the container, the Janus app and the event's app list from the
 * database, and collects every image the container grid JSON, the banners and each app need.
 * Images not yet cached are requested. It then polls every 200 ms until all are cached or 20
 * seconds pass, and posts either a ContainerNavigator or an ErrorEvent. containerInfo, eventId and
 * appList stay on the instance between intents, so appList is cleared before each reload.
 */
package com.velnevio.mydefaultpname.container;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.HeaderBannerJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.bus.ErrorEvent;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Service that goes through a container, downloading all images and then sending a {@link ContainerNavigator} telling the app
 * where to navigate to.
 */
public class ContainerService extends IntentService {
	
	/**
	 * Set from registry slot 0 at the start of each intent. queueImageDownload and the preload
	 * loop both rely on it being set first.
	 */
	private ImageManager imageLoader;
	
	
	private static final String EXTRA_CONTAINER_EVENT_ID = "containerEventIdExtra";
	
	/**
	 * Upper bound on the image wait: after 20 000 ms navigation proceeds even if some images are
	 * still missing.
	 */
	private final long timeoutMillis = TimeUnit.SECONDS.toMillis(20);
	/**
	 * Memo for loadAppList. While it is non-null, the database is not queried again.
	 */
	private List<AppInfo> appList = null;
	/**
	 * Kept across intents on the same instance. onHandleIntent uses it to skip the network fetch
	 * when it already holds this event's container.
	 */
	private ContainerInfo containerInfo = null;
	private String eventId = null;
	/**
	 * Start of the current image wait window, compared against timeoutMillis.
	 */
	private long lastStartTime;
	private JanusAppData janusApp;
	
	/**
	 * Becomes true once any app has a non-empty bucket other than "Other Events".
	 */
	private volatile boolean hasNonDefaultBucket = false;

	/**
	 * Options used by queueImageDownload: disk and memory caching, with a Handler bound to the
	 * thread that constructs the service.
	 */
	private ImageOptions imageOptions = new ImageOptions.Builder().setCacheOnDisk(true).setCacheInMemory(true).setHandler(new Handler()).build();
	
	public ContainerService() {
		super("Container Service");
	}
	
	/**
	 * Same as the three-argument form with forceReset false, so the session is left as it is.
	 */
	public static Intent createIntent(Context context, final String containerEventId) {
		return createIntent(context,containerEventId, false);
	}
	
	/**
	 * When forceReset is true, the session is reset immediately while the intent is being built,
	 * before the service runs.
	 */
	public static Intent createIntent(Context context, final String containerEventId, final boolean forceReset) {
		if (forceReset) {
			EventScribeApplication.resetSession();
		}
		final Intent startService = new Intent(context, ContainerService.class);
		startService.putExtra(EXTRA_CONTAINER_EVENT_ID, containerEventId);
		return startService;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing and posts no event.
		if (intent != null) {
			imageLoader = ImageManagerRegistry.getManager(0);
			eventId = intent.getStringExtra(EXTRA_CONTAINER_EVENT_ID);
			// A network fetch happens only when a connection exists and no container for this event
			// has been loaded yet. The container is then always read back from the database, so an
			// offline start uses cached data.
			if (NetworkUtils.isConnected(getApplicationContext())
					&& (this.containerInfo == null
							|| !TextUtils.equals(eventId, this.containerInfo.getContainerEventId()))) {
				// only re-fetch if we don't have an existing container for this event
				ContainerInfoFetcher cif = new ContainerInfoFetcher(eventId);
				cif.download();
			}
			// The container is always read from the database, whether or not a fetch ran, so an
			// offline start still uses stored data.
			ContainerDao containerDao = new ContainerDao(getApplicationContext());
			QueryOptions containerQo = new QueryOptions();
			containerQo.setOption("containerEventId", eventId);
			// A null result leads to the ErrorEvent branch at the end of this method.
			containerInfo = containerDao.findFirst(containerQo);
			
			
			JanusAppDao janusAppDao = new JanusAppDao(getApplicationContext());			
			QueryOptions qo = new QueryOptions();
			qo.setOption("appEventID", eventId);

			// janusApp is used only to put the event name in error messages; when it is null, the
			// raw eventId is shown.
			janusApp = janusAppDao.findFirst(qo);
			
			if (containerInfo != null) {
				// The timeout window starts here, after the database reads but before any images
				// are requested.
				lastStartTime = System.currentTimeMillis();
				ImageOptions preloadOptions =  new ImageOptions.Builder().setCacheOnDisk(true).setCacheInMemory(true).setHandler(new Handler()).build();
				
				
				List<String> requiredImageUrls = new ArrayList<String>();
				// collectGridImageUrls both starts the downloads and records the URLs, so the wait
				// loop can check them.
				if (TextChecks.isNotEmptyText(containerInfo.getJson())) {
					// extract image URLs from the container grid and queue them for download
					collectGridImageUrls(requiredImageUrls, containerInfo.getJson());
				}
				if (TextChecks.isNotEmptyText(containerInfo.getJsonTesting())) {
					// extract image URLs from the container grid and queue them for download
					collectGridImageUrls(requiredImageUrls, containerInfo.getJsonTesting());
				}
				
				// Banner values may be empty; allImagesCached skips empty entries, so they never
				// hold up the wait.
				requiredImageUrls.add(containerInfo.getLandBanner());
				requiredImageUrls.add(containerInfo.getPortBanner());
				
				// Cleared so that loadAppList queries again for this intent's eventId instead of
				// reusing the list from an earlier event.
				appList = null;
				appList = loadAppList();
				for (AppInfo app : appList) {
					
					if (TextChecks.isNotEmptyText(app.getEventBucket()) && !"Other Events".equals(app.getEventBucket())) {
						hasNonDefaultBucket = true;
					}
					
					requiredImageUrls.add(app.getEventAlbumCover());
					requiredImageUrls.add(app.getLandBanner());
					requiredImageUrls.add(app.getPortBanner());
					requiredImageUrls.add(app.getLandSponsorSplash());
					requiredImageUrls.add(app.getPortSponsorSplash());
					requiredImageUrls.add(app.getLandMenu());
					requiredImageUrls.add(app.getPortMenu());
					requiredImageUrls.add(app.getLandSplash());
					requiredImageUrls.add(app.getPortSplash());

					// A banner JSON that fails to parse is ignored, so one bad app does not stop
					// the preload for the others.
					if (TextChecks.isNotEmptyText(app.getBannerJson())) {
						String bannerJson = app.getBannerJson();
						try {
							HeaderBannerJson bannerInfo = HeaderBannerJson.parse(bannerJson);
							if (bannerInfo != null) {
								requiredImageUrls.addAll(bannerInfo.getAllBannerUris());
							}
						} catch (Exception e) {
							/*
							 * Ignore any parse failure
							 */
						}
					}
					
				}
				
				// queue up images that are not cached yet for download
				for (String requiredImageUrl : requiredImageUrls) {
					// A URL is requested again only when it has no cached file yet, or the file is
					// not on disk. Each request gets a ContainerImageListener for this service.
					File cachedImage = ImageCache.getCachedFile(requiredImageUrl);
					if (cachedImage == null || !cachedImage.exists()) {
						imageLoader.loadWithOptionsAndListener(requiredImageUrl, preloadOptions, new ContainerImageListener(this));
					}
				}
				
				// Settings are in place before the wait, so they exist whichever navigation branch
				// follows.
				initSettings();
				// For example, if every image is on disk after 3 s, the loop exits then; if not,
				// it gives up after about 20 s. An interrupted sleep just repeats the check.
				while(!allImagesCached(requiredImageUrls)
						&& System.currentTimeMillis() - lastStartTime <= timeoutMillis){
					/*
					 * Hold until we've cached all required images or timed out
					 */
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						continue;
					}
				}
				
				// loadAppList returns the list already loaded, so these calls do not query again.
				// A missing or empty list means there is nothing to open.
				if (loadAppList() == null || loadAppList().size() == 0) {
					EventBus.getDefault().post(new ErrorEvent(
							this.getString(R.string.janus_no_internet_for_event, janusApp == null ? eventId : janusApp.getEvent())));
				} else if(TextChecks.isNotEmptyText(containerInfo.getJson()) || TextChecks.isNotEmptyText(containerInfo.getJsonTesting())) {
					EventBus.getDefault().post(new ContainerNavigator(0, containerInfo.getContainerEventId()));
				} else if(appList.size() > 1){
					EventBus.getDefault().post(new ContainerNavigator(ContainerInfo.YEAR, containerInfo.getContainerEventId()));
				} else {
					// Exactly one app: its AppInfo is looked up by eventID equal to the container
					// event id, to decide where to go directly.
					AppInfoDao appInfoDao = new AppInfoDao(getApplicationContext());						
					QueryOptions appInfoQo = new QueryOptions();
					appInfoQo.setOption("eventID", eventId);
					
					AppInfo appInfo = appInfoDao.findFirst(appInfoQo);
					if (appInfo != null) {
						// The chosen event and client ids are stored first, and settings are
						// reloaded for that event before routing.
						UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
						initSettings();
						// Routing: a logged-in user goes to TOPIC; turbo login or the "Single
						// Screen Login" style goes to AUDIENCE; anything else goes to MY_EVENTS.
						if (appInfo.isLoggedIn()) {
							// user previously logged in
							EventBus.getDefault().post(new ContainerNavigator(ContainerInfo.TOPIC, null));
						} else if (TextChecks.isYes(appInfo.getTurboLogin())
								|| "Single Screen Login".equals(appInfo.getEventLoginStyle())) {
							EventBus.getDefault().post(new ContainerNavigator(ContainerInfo.AUDIENCE, null));
						} else {
							EventBus.getDefault().post(new ContainerNavigator(ContainerInfo.MY_EVENTS, null));
						}
					} else {
						// No supporting information cached for determining next navigation target
						EventBus.getDefault().post(new ErrorEvent(
								this.getString(R.string.janus_no_internet_for_event, janusApp == null ? eventId : janusApp.getEvent())));
					}
				}
			} else {
				// No container in the database, even after any fetch: report an error using the
				// Janus event name if one is known, otherwise the raw event id.
				String janusEventName = null;
				if (janusApp == null) {
					janusEventName = eventId;
				} else {
					janusEventName = janusApp.getEvent();
				}
				EventBus.getDefault().post(new ErrorEvent(
						this.getString(R.string.janus_no_internet_for_event, janusEventName)));
			}
		}
	}
	
	/**
	 * Loads the stored settings and publishes them application-wide. An IndexOutOfBoundsException
	 * while loading counts as no settings. In that case a blank SettingsInfo is created, persisted
	 * through create2, and published instead.
	 */
	private void initSettings() {
		SettingsInfo newBlankInfo = null;
		try {
			newBlankInfo = AppUtils.loadSettingsInfo(getApplicationContext());
		} catch (IndexOutOfBoundsException ioobEx) {
			// treated as missing settings
		}
		SettingsInfoDao dao = new SettingsInfoDao(getApplicationContext());	
		if (newBlankInfo == null) {
			newBlankInfo = new SettingsInfo();
			dao.create2(newBlankInfo);
		}
		
		EventScribeApplication.setSettingsInfo(newBlankInfo);
	}
	
	/**
	 * Parses the grid JSON into a HomeScreenGrid and queues every image each widget refers to. The
	 * grid's image base URL is prefixed with no separator, e.g. base "img/" plus icon "a.png"
	 * gives "img/a.png". Invalid JSON posts a StringHolder with the parser message and adds
	 * nothing to the list.
	 */
	private void collectGridImageUrls(List<String> outputList, String inputJsonGrid) {
		final Gson gson = new Gson();
		HomeScreenGrid selectedGrid;
		try {
			selectedGrid = gson.fromJson(inputJsonGrid, HomeScreenGrid.class);
		} catch (JsonSyntaxException s) {
			EventBus.getDefault().post(new StringHolder("Invalid json passed: " + s.getMessage()));
			return;
		}
		for (HomeScreenWidget w : selectedGrid.getWidgets()) {
			// iconView widgets contribute their icon name and imageView widgets their image name;
			// the checks below apply to every widget type.
			if ("iconView".equals(w.getType())) {
				if (TextChecks.isNotEmptyText(w.getIconName())) {
					queueImageDownload(selectedGrid.getImageBaseUrl() + w.getIconName(), outputList);
				}
			} else if ("imageView".equals(w.getType())) {
				if (TextChecks.isNotEmptyText(w.getImageName())) {
					queueImageDownload(selectedGrid.getImageBaseUrl() + w.getImageName(), outputList);
				}
			}
			
			if (TextChecks.isNotEmptyText(w.getBgImage())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getBgImage(), outputList);
			}
			
			if (TextChecks.isNotEmptyText(w.getBackgroundPhoneImage())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getBackgroundPhoneImage(), outputList);
			}

			if (TextChecks.isNotEmptyText(w.getPhoneImage())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getPhoneImage(), outputList);
			}
			
			if (w.getIcons() != null) {
				for (HomeScreenIcon icon : w.getIcons()) {
					if (TextChecks.isNotEmptyText(icon.getIconName())) {
						queueImageDownload(selectedGrid.getImageBaseUrl() + icon.getIconName(), outputList);
					}
				}
			}
			
			if (TextChecks.isNotEmptyText(w.getHeroImage1())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getHeroImage1(), outputList);
			}

			if (TextChecks.isNotEmptyText(w.getHeroImage2())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getHeroImage2(), outputList);
			}

			if (TextChecks.isNotEmptyText(w.getHeroImage3())) {
				queueImageDownload(selectedGrid.getImageBaseUrl() + w.getHeroImage3(), outputList);
			}
			// heroImage widgets also queue their landscape and portrait images, whichever are set.
			if ("heroImage".equals(w.getType())) {
				// Hero image widgets queue each orientation that has an image set.
				if (TextChecks.isNotEmptyText(w.getLandImage())) {
					queueImageDownload(selectedGrid.getImageBaseUrl() + w.getLandImage(), outputList);
				}
				if (TextChecks.isNotEmptyText(w.getPortImage())) {
					queueImageDownload(selectedGrid.getImageBaseUrl() + w.getPortImage(), outputList);
				}
			}			
			
			
			
		}
		
	}
	
	/**
	 * Only non-empty URLs with no cached file are loaded and recorded. URLs already cached are
	 * left off the list, so the wait loop does not wait for them.
	 */
	private void queueImageDownload(String imageUrlToDownload, List<String> outputList) {
		if (TextChecks.isNotEmptyText(imageUrlToDownload) && ImageCache.getCachedFile(imageUrlToDownload) == null) {
			imageLoader.loadWithOptions(imageUrlToDownload, imageOptions);
			outputList.add(imageUrlToDownload);
		}
	}
	
	/**
	 * Empty or null entries are ignored. For example, [null, "x.png"] counts as cached once x.png
	 * exists on disk.
	 */
	private static boolean allImagesCached(List<String> requiredImageUrls) {
		for (String requiredUrl : requiredImageUrls) {
			if (TextChecks.isNotEmptyText(requiredUrl)) {
				File cachedImage = ImageCache.getCachedFile(requiredUrl);
				if (cachedImage == null || !cachedImage.exists()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The list is loaded from the database on the first call and reused afterwards for the rest of
	 * the current intent.
	 */
	private List<AppInfo> loadAppList() {
		if (appList == null) {
			AppInfoDao appInfoDao = new AppInfoDao(getApplicationContext());
			
			QueryOptions qo = new QueryOptions();
			qo.setOption("janusEventId", eventId);
			
			// The query matches janusEventId, unlike the single-app lookup, which matches eventID.
			appList = appInfoDao.find(qo);
		}
		return appList;
	}
	
}
