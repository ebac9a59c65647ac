/*
 * Shows the event app's home screen: a menu image whose touch regions open app sections, a footer
 * row of configurable icons, and a rotating sponsor image. onCreate may start the one-time intro
 * audio and builds the touch regions for the current orientation and screen size. onResume loads
 * the menu image, builds footer icons from comma-separated config strings and picks the next
 * sponsor. onPause clears the images and footer views so the next onResume starts empty. A touch
 * on the image goes through touchListener to handleHotspotTouch, which opens the first enabled
 * region containing the point.
 */
package com.velnevio.mydefaultpname.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.RateAppDialog;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.hotspots.PresentationItem;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages.MessageStore;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.news.NewsDao;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velnevio.mydefaultpname.images.loader.ProgressBarImageListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {

	/**
	 * Static, so the count outlives each activity instance and sponsors keep rotating across
	 * visits. Each onResume that shows sponsors uses the index mod 3 and then increments it; for
	 * example, an index of 4 picks Sponsor2 and leaves the index at 5.
	 */
	private static int sponsorIndex = 0;
	
	/**
	 * Touch regions on the home image, built in onCreate for the current orientation and screen
	 * size bucket. handleHotspotTouch reads them, so they must be set before any touch arrives.
	 */
	PresentationItem
		presentationsHotspot = null,
		postersHotspot = null,
		agendaHotspot = null,
		attendeesHotspot = null,
		
		exhibitorsHotspot = null,
		socialHotspot = null,
		infoHotspot = null,
		audioHotspot = null;
	
		/**
		 * Footer icons rebuilt on every onResume. One is null when its config string has too few
		 * fields or names an unsupported download type, and then no icon is added for it.
		 */
		View
		submenuSpot1 = null,
		submenuSpot2 = null,
		submenuSpot3 = null,
		submenuSpot4 = null,
		submenuSpot5 = null;
	
		/**
		 * Set only when Sponsor1 is non-empty; otherwise it stays null, and onPause passes null to
		 * clearImageView.
		 */
		ImageView sponsorImage = null;
	
		TextView badgeText = null;
	/**
	 * Shows the home menu image and receives every touch used for hotspot lookup.
	 */
	ImageView lillypadsImage = null;


	/**
	 * Created in onCreate; counts unviewed messages for the message badges.
	 */
	MessageStore messageCounter = null;
	
	/**
	 * Acts only on ACTION_DOWN, so one tap opens at most one screen. Returning true for every
	 * event keeps the rest of each gesture coming to this listener.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
		
			switch(event.getAction()) {
				
				case MotionEvent.ACTION_DOWN:
					handleHotspotTouch(event.getX(), event.getY());
				break;
			}
			
		return true;
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tags crash reports with the account ID before the rest of setup runs.
		Crashlytics.setUserIdentifier(getAccountDetails().getAccountID());

		// Intro audio is considered only when the config names a file. It plays when the stored
		// flag for this account and app key equals "-1", and writing "audioPlayed" afterwards
		// keeps it from playing on later launches.
		if (TextChecks.isNotEmptyText(getConfigInfo().getAudioIntro())) {
			String audioPlayed = UserPrefs.getString(getConferenceData().getAccountDetails()+"audioPlayed" + getConferenceData().getAppInfo());

			boolean playIt = "-1".equals(audioPlayed);
					
			if (playIt) {
				// the service first prepares its player from the config's audio, then plays it
				startService(new Intent(this.getApplicationContext(), IntroAudioService.class).putExtra(IntroAudioService.uriExtraKey, getConfigInfo().getAudioIntro()));
				// A second start of the same service carries the play flag, delivered as a
				// separate command after the one carrying the URI.
				Intent audioIntroIntent = new Intent(this.getApplicationContext(), IntroAudioService.class);
				audioIntroIntent.putExtra(IntroAudioService.playMeKey, IntroAudioService.playMeKey);
				startService(audioIntroIntent);
				UserPrefs.putString(getConferenceData().getAccountDetails()+"audioPlayed" + getConferenceData().getAppInfo(), "audioPlayed");
			}
		}
		
		// The fullscreen flag is set before setContentView, so the landscape layout is built
		// without the status bar.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		int orientation = getResources().getConfiguration().orientation;
		setContentView(R.layout.home);
		String screenBucket = AppUtils.getScreenSizeBucket();
		
		// Regions depend on orientation and screen bucket because the menu image also differs by
		// orientation (see getMenuPath).
		presentationsHotspot = PresentationItem.createPresentations(orientation,screenBucket);
		postersHotspot = PresentationItem.createPosters(orientation,screenBucket);
		exhibitorsHotspot = PresentationItem.createExhibitors(orientation,screenBucket);
		infoHotspot = PresentationItem.createInfo(orientation,screenBucket);
		agendaHotspot = PresentationItem.createAgenda(orientation,screenBucket);
		socialHotspot = PresentationItem.createSocial(orientation,screenBucket);
		audioHotspot = PresentationItem.createAudio(orientation, screenBucket);
		attendeesHotspot = PresentationItem.createAttendees(orientation, screenBucket);
		
		lillypadsImage = (ImageView) findViewById(R.id.lillypads);
		messageCounter = new MessageStore(getApplicationContext());
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The cache lookup and the remote load both use getMenuPath, so a landscape device gets
		// the landscape image either way.
		File file = ImageCache.getCachedFile(this.getMenuPath());

		if (file != null && file.exists()) {
			// home image was cached so we use that local cache rather than
			// the remote version
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			// Decodes the cached file on the main thread, inside onResume.
			this.lillypadsImage.setImageBitmap(bitmap);
		}
		else
			imageLoader.display(lillypadsImage, getMenuPath());

		this.lillypadsImage.setOnTouchListener(this.touchListener);

		// We don't display the footer on a landscape phone without enough pixels to house it.
		if (  getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
		   || getResources().getBoolean(R.bool.isxl)) {

			// Each spot is built fresh here. onPause empties home_icons, so adding them again does
			// not stack duplicates across resumes.
			LinearLayout iconLayout = (LinearLayout) findViewById(R.id.home_icons);
			this.submenuSpot1 = this.createMenuItem(getConfigInfo().getSubmenuSpot1());
			this.submenuSpot2 = this.createMenuItem(getConfigInfo().getSubmenuSpot2());
			this.submenuSpot3 = this.createMenuItem(getConfigInfo().getSubmenuSpot3());
			this.submenuSpot4 = this.createMenuItem(getConfigInfo().getSubmenuSpot4());
			this.submenuSpot5 = this.createMenuItem(getConfigInfo().getSubmenuSpot5());

			if(this.submenuSpot1 != null)
				iconLayout.addView(this.submenuSpot1);
			if(this.submenuSpot2 != null)
				iconLayout.addView(this.submenuSpot2);
			if(this.submenuSpot3 != null)
				iconLayout.addView(this.submenuSpot3);
			if(this.submenuSpot4 != null)
				iconLayout.addView(this.submenuSpot4);
			if(this.submenuSpot5 != null)
				iconLayout.addView(this.submenuSpot5);
		} else {
			// there isn't ample room for the submenu icons along the bottom so
			// we're going to hide it.
			findViewById(R.id.home_footer).setVisibility(View.GONE);
		}

		if (TextChecks.isNotEmptyText(getConfigInfo().getSponsor1())) {
			sponsorImage = (ImageView)findViewById(R.id.sponsor);
			
			String[] link = null;
			switch(sponsorIndex++ % 3){
				case 0:
					link = getConfigInfo().getSponsor1().split(",");
					break;
				case 1:
					link = getConfigInfo().getSponsor2().split(",");
					break;
				case 2:
					link = getConfigInfo().getSponsor3().split(",");
					break;
			}
			// A sponsor string needs at least three comma fields. The third is the image file name
			// appended to the sponsor image folder, and the whole array goes to the click
			// listener.
			if(link.length >= 3)
			{
				// Cached in memory and not rescaled; the image fades in once loading finishes.
				imageLoader.displayWithOptionsAndListener(sponsorImage,
									  "http://www.sponsor-images.example/upload/app/sponsors/"+link[2],
									  new ImageOptions.Builder()
											  .setCacheInMemory(true)
											  .setScaleType(ImageScaleType.NONE)
											  .build(),
									  new ProgressBarImageListener(){
										  public void onLoadingComplete(String imageUri, View view,
																		Bitmap loadedImage) {
											  Animation anim = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.abc_fade_in);
											  view.startAnimation(anim);
										  }
									  });

				sponsorImage.setOnClickListener(new HomeAdLinkClickListener(this, link));
			}
		}

        // Runs on every resume, after the screen is built, with the account, config and database
        // helper.
        RateAppDialog.Companion rateAppDialog = RateAppDialog.Companion;
        rateAppDialog.showRateDialog(getAccountDetails(), getConfigInfo(), databaseHelper, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears both images and removes the footer icons so onResume can rebuild them from the
		// current config.
		NetworkUtils.clearImageView(lillypadsImage);
		NetworkUtils.clearImageView(sponsorImage);
		((LinearLayout) findViewById(R.id.home_icons)).removeAllViews();
	}
	
	/**
	 * Landscape picks the landscape menu image; any other orientation picks the portrait one.
	 */
	private String getMenuPath () {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return getAppInfo().getLandMenu();
		}
		return getAppInfo().getPortMenu();
	}
	
	/**
	 * Counts unviewed messages for this app. It is read each time a messages icon is built, so the
	 * badge refreshes on every resume.
	 */
	private int getMessageBadgeCount() {
		return messageCounter.countUnviewed(getConferenceData().getAppInfo());
	}
	
	/**
	 * Parses a config string shaped "group,name,...". A first field of "screen" goes to
	 * createSubmenuItem, and anything else is matched on the second field. Fewer than two fields
	 * gives null and no icon. Unmatched names fall back to the rate-app icon: "screen,maps" gives
	 * the maps icon, and "x,foo" gives the rate-app icon.
	 */
	private View createMenuItem(String settingsString) {
		String[] info = settingsString.split(",");
		if(info.length < 2)
			return null;
		
		if(info[0].equals("screen")) {
			return createSubmenuItem(info);
		} else {
			if(info[1].equals("download"))
				return this.createDownloadItem(info);
			else if(info[1].equals("datasynch"))
				return this.createIconButton(R.drawable.menu2icondatasync, new SyncClickListener(this));
			else if (info[1].equals("snapshot"))
				return this.createIconButton(R.drawable.menu2iconwebsite, new EventWebsiteClickListener(this));
			else if (info[1].equals("evaluation"))
				return this.createIconButton(R.drawable.menu2iconevaluation,  new MagnetUrlClickListener(this, info));
			else if(info[1].equals("external")) {
				// External links may have a third field naming the icon; "Menu2iconEvaluation" chooses
				// the evaluation icon, and any other or missing value chooses the website icon.
				if (info.length > 2 && info[2].equals("Menu2iconEvaluation")) {
					return this.createIconButton(R.drawable.menu2iconevaluation, new ExternalLinkClickListener(this, info));
				} else {
					return this.createIconButton(R.drawable.menu2iconwebsite, new WebsiteLinkClickListener(this, info));
				}
			}
			else if(info[1].equals("internal"))
				return this.createIconButton(R.drawable.menu2iconwebsite,  new InternalLinkClickListener(this, info));
			else if(info[1].equals("messages"))
				return this.createBadgeIcon(R.drawable.menu2iconalerts,  new MessagesClickListener(this), this.getMessageBadgeCount());
			else if(info[1].equals("scan"))
				return this.createIconButton(R.drawable.menu2iconscancode, new ScanClickListener(this));

			else if(info[1].equals("tasks"))
				return this.createIconButton(R.drawable.menu2iconscavengerhunt, new TasksClickListener(this));
			else
				return this.createIconButton(R.drawable.menu2iconrateapp,  new RateAppClickListener(this));
		}
	}
	
	/**
	 * Matches info[1] against screen names. The news entry computes its badge count here, and any
	 * unknown name gives the rate-app icon.
	 */
	private View createSubmenuItem(String[] info) {
		if (info[1].equals("settings"))
			return this.createIconButton(R.drawable.menu2iconsettings,  new SettingsClickListener(this));
		else if(info[1].equals("sponsors"))
			return this.createIconButton(R.drawable.menu2iconsponsors,  new SponsorsClickListener(this));
		else if(info[1].equals("social"))
			return this.createIconButton(R.drawable.menu2iconsocial, new SocialClickListener(this));
		else if(info[1].equals("photos"))
			return this.createIconButton(R.drawable.menu2iconphotos, new PhotosClickListener(this));
		else if(info[1].equals("twitter"))
			return this.createIconButton(R.drawable.menu2icontwitter,  new TwitterClickListener(this));
		else if(info[1].equals("facebook"))
			return this.createIconButton(R.drawable.menu2iconsocial, new FacebookClickListener(this));
		else if(info[1].equals("messages"))
			return this.createBadgeIcon(R.drawable.alerts, new SubmenuMessagesClickListener(this), this.getMessageBadgeCount());
		else if(info[1].equals("ataglance"))
			return this.createIconButton(R.drawable.menu2iconataglance, new AtAGlanceClickListener(this));
		else if(info[1].equals("maps"))
			return this.createIconButton(R.drawable.menu2iconmaps, new MapsClickListener(this));
		else if(info[1].equals("tasks"))
			return this.createIconButton(R.drawable.menu2iconscavengerhunt, new SubmenuTasksClickListener(this));
		else if(info[1].equals("news")) {
			// Loads this event's news items and counts those that isNew reports as new, parsing
			// their times with the US-locale pattern. For example, three items with one new gives
			// a badge of 1.
			NewsDao newsDao = new NewsDao(getApplicationContext());
			QueryOptions queryOptions = new QueryOptions();
			queryOptions.setOption("appEventID", getAccountDetails().getAccountEventID());
			SimpleDateFormat timeFormatter = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
			List<NewsData> newsItems = newsDao.find(queryOptions);
			int count = 0;
			for(int n = 0; n < newsItems.size(); n++) {
				if(newsItems.get(n).isNew(timeFormatter)) //item is unviewed
					count++;
			}
			return this.createBadgeIcon(R.drawable.menu2news, new NewsClickListener(this), count);
		} else if(info[1].equals("taskleaders")) {
			return this.createIconButton(R.drawable.menu2iconleaderboard, new TaskLeadersClickListener(this));
		} else if(info[1].equals("search")) {
			return this.createIconButton(R.drawable.menu2iconuniversalsearch, new SearchClickListener(this));
		}
		else
			return this.createIconButton(R.drawable.menu2iconrateapp,  new SubmenuRateAppClickListener(this));
	}
	
	/**
	 * Needs at least four fields, with the fourth naming slides or posters, as in
	 * "x,download,y,posters". Otherwise it returns null and that spot stays empty.
	 */
	private ImageView createDownloadItem(String[] info) {
		if(info.length < 4)
			return null;
		
		if(info[3].equals("slides")) {
			return this.createIconButton(R.drawable.menu2icondlpresentations, new DownloadSlidesClickListener(this));
		}
		else if(info[3].equals("posters"))
			return this.createIconButton(R.drawable.menu2icondlposters, new DownloadPostersClickListener(this));
		else return null;
	}
	
	/**
	 * The -1,-1 params are MATCH_PARENT in both directions with weight 1, so the footer icons
	 * split the row equally. Each button gets 5-pixel horizontal padding and the shared selection
	 * background.
	 */
	private ImageView createIconButton(int drawableId, View.OnClickListener onClickListener) {
		ImageButton button = new ImageButton(this);
		button.setImageResource(drawableId);
		LayoutParams weightedLayout = new LinearLayout.LayoutParams(-1,-1, 1);
		button.setLayoutParams(weightedLayout);
		button.setPadding(5, 0, 5, 0);
		button.setClickable(true);
		button.setOnClickListener(onClickListener);
		button.setScaleType(ScaleType.FIT_CENTER);
		button.setAdjustViewBounds(true);
		Drawable buttonSelector = getResources().getDrawable(R.drawable.image_button_selection);
		button.setBackground(buttonSelector);
		
		return button;
	}
	
	/**
	 * Inflates the badge layout and wires the click to the whole view. The count is hidden when it
	 * is zero, so 0 shows no number and 4 shows "4". The selection background goes on the inner
	 * icon only.
	 */
	private View createBadgeIcon(int drawableId, View.OnClickListener onClickListener, int badgeCount) {
		LayoutInflater
		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.badge_icon, null);
		
		ImageView icon = (ImageView)view.findViewById(R.id.icon);
		icon.setImageResource(drawableId);
		
		
		view.setOnClickListener(onClickListener);
		view.setPadding(5, 0, 5, 0);
		view.setClickable(true);
		view.setLayoutParams(new LinearLayout.LayoutParams(-1,-1, 1));
		
		TextView text = (TextView)view.findViewById(R.id.badge_count);
		
		if(badgeCount == 0)
			text.setVisibility(View.GONE);
		else
			text.setText(String.valueOf(badgeCount));
		
		Drawable buttonSelector = getResources().getDrawable(R.drawable.image_button_selection);
		icon.setBackground(buttonSelector);
		
		return view;
	}
	
	/**
	 * Shows a wait toast until event info is downloaded; after that it opens the downloader.
	 */
	public void downloadAllPresentations(View v) {
		if (!getAccountDetails().isEventInfoDownloaded()) {
			Toast.makeText(HomeActivity.this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			return;
		}
		Navigator.openImageDownloader(HomeActivity.this);
	}
	
	/**
	 * Guarded by the posters-downloaded flag and shows the same wait message.
	 */
	public void downloadAllPosters(View v) {
		if (!getAccountDetails().isPostersDownloaded()) {
			Toast.makeText(HomeActivity.this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
			return;
		}
		Navigator.openImageDownloaderBulk(HomeActivity.this);
	}
		
	/**
	 * Same download guard as above, written as if/else.
	 */
	public void scanQR(View v) {

		if (!getAccountDetails().isEventInfoDownloaded()) {
			Toast.makeText(HomeActivity.this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		} else {
			Navigator.openSimpleScanner(this);
		}
	}
	
	/**
	 * Starts retrieval for this event and shows the toast right away, without waiting for the
	 * update to finish.
	 */
	public void synchData(View v){
		Navigator.retrieveEventInfo(getApplicationContext(), getConferenceData().getEventID());
		Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
	}

	public void editMyProfile(View v){
		Navigator.openAttendeeProfile(this);
	}
	
	public void gotoTwitter(View v){
		Navigator.openLink(HomeActivity.this, getConfigInfo().getTwitterURL());
	}
	
	public void gotoFacebook(View v){
		Navigator.openLink(HomeActivity.this, getConfigInfo().getFacebookURL());
	}
	
	/**
	 * Opens the default exhibitor map when noExHub is true; otherwise it opens the hub map.
	 */
	public void gotoExhibitors(View v){
		if(getConfigInfo().noExHub())
			Navigator.openExhibitorMapDefault(this);
		else
			Navigator.openExhibitorMap(this);
	}
	
	public void gotoSponsors(View v){
		Navigator.openBoothSponsorSearch(this);
	}
	
	public void gotoMessages(View v){
		Navigator.openMessageSearch(this);
	}
	
	@Override
    protected final void setupActionBar() {
		this.actionBar = ActionBarFactory.create(7, this.getConferenceData());
		
		// The banner is created for the "Home" placement with this activity's image loader and
		// tracker.
		BannerViewFactory bFactory = new BannerViewFactory(this.getAppInfo(), this.getBannerDao(), this.imageLoader, getTracker());
		this.setBanner(bFactory.createBannerView("Home"));
    }

	public void gotoSettings(View v){
		Navigator.openSettings(this, 0);
	}
	
	/**
	 * gotoSocial and gotoPhotos open the same menu option.
	 */
	public void gotoSocial(View v){
		Navigator.openMenuWithOptions(this, 14, null);
	}
	
	public void gotoPhotos(View v){
		Navigator.openMenuWithOptions(this, 14, null);
	}

	// Opens the screen whose hotspot on the home image contains the touched point.
	private void handleHotspotTouch(float x, float y) {
		// Checks regions in a fixed order and stops at the first hit, so where regions overlap the
		// earlier one wins. Sections turned off in config are skipped, which lets a touch fall
		// through to a later region.
		if (EventScribeApplication.getConfigInfo().hasPresentations() && presentationsHotspot.containsPoint(x, y)) {
			Navigator.openMenuWithOptions(this, 2, null);
			return;
		}
		if (EventScribeApplication.getConfigInfo().hasPosters() && postersHotspot.containsPoint(x, y)) {
			Navigator.openPosterMenu(this, 3, null);
			return;
		}
		// The agenda and info regions are always active.
		if (agendaHotspot.containsPoint(x, y)) {
			Navigator.openMySchedule(this);
			return;
		}
		// The people region is active when any of speaker bios, posters, attendees or app users is
		// enabled.
		if ((EventScribeApplication.getConfigInfo().showSpeakerBios() || EventScribeApplication.getConfigInfo().hasPosters()
				|| EventScribeApplication.getConfigInfo().hasAttendees() || EventScribeApplication.getConfigInfo().hasAppUsers())
				&& attendeesHotspot.containsPoint(x, y)) {
			Navigator.openLandingScreen(this);
			return;
		}
		if (EventScribeApplication.getConfigInfo().hasExhibitors() && exhibitorsHotspot.containsPoint(x, y)) {
			gotoExhibitors(null);
			return;
		}
		if (EventScribeApplication.getConfigInfo().hasSocial() && socialHotspot.containsPoint(x, y)) {
			gotoSocial(null);
			return;
		}
		if (infoHotspot.containsPoint(x, y)) {
			Navigator.openEventInfo(this);
			return;
		}
		// The audio region opens the same menu option as presentations.
		if (EventScribeApplication.getConfigInfo().showAudio() && audioHotspot.containsPoint(x, y)) {
			Navigator.openMenuWithOptions(this, 2, null);
		}
	}
}
