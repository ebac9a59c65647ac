/*
 * Shows one presentation's details and wires up its slide, handout, audio, share and menu actions.
 * onCreate loads the presentation named by the "presentationID" intent extra. It then fills the
 * title, track, badges, session, presenters, abstract, date, room, credit and sponsors, and may
 * queue PDF and slide-info downloads in the background. onResume runs after onCreate and on every
 * return to the screen; it refreshes the slide count, looks up the schedule row, builds the
 * secondary and tertiary menus and starts the audio service. The presentation and shareable fields
 * set in onCreate are read unchecked by onResume and the share action, so onCreate must finish
 * first.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresentersWithPdf;
import com.velnevio.mydefaultpname.presentations.events.PresentationClosedEvent;
import com.velnevio.mydefaultpname.presentations.slides.NotesDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.utils.ViewUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Displays all of the data for a particular presentation,
 * as well as icons that launch the notes or slides activities.
 *
 */
public class PresentationDisplayActivity extends BaseActivity {

	/* ------------------------------
	 * 		Interface elements.		|
	 * ------------------------------
	 */

	@BindView(R.id.img_slides) ImageView thumbnail;
	@BindView(com.facebook.stetho.R.id.title) TextView title;
	@BindView(R.id.date) TextView date;
	@BindView(R.id.session_tv) TextView session;
	@BindView(R.id.location) TextView location;
	@BindView(R.id.slide_count) TextView slideCountDisplay;
	@BindView(R.id.track_banner_tv) TextView track;
	@BindView(R.id.boostPresentationNotes) TextView boostPresentationNotes;
	@BindView(R.id.presenter_holder_ll) LinearLayout presenterHolder;
	/* Sponsor fields. */
	@BindView(R.id.sponsor_holder) RelativeLayout sponsorHolder;
	@BindView(R.id.sponsored_by) TextView sponsoredByLabel;
	@BindView(R.id.sponsors) LinearLayout sponsorsView;
	/* Badges view. */
	@BindView(R.id.badge_holder_ll) LinearLayout badgeHolder;
	/* CME Credit TextView */
	@BindView(R.id.cmeCredit) TextView cmeCredit;
	/* WebView is for the body of the abstract. */
	@BindView(R.id.about_presentation) WebView about_presentation;
	/**
	 * The secondary bar shows the presentation-JSON menu built in onResume; the tertiary bar shows
	 * the role-based menu, or is collapsed to zero height when no JSON is resolved for the role.
	 */
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout = null;
	@BindView(R.id.scrollview) ScrollView scrollview;
    @BindView(com.facebook.stetho.R.id.time) TextView time;
	@BindView(R.id.customPresFieldsWebView) WebView customPresFieldsWebView;

	/* ------------------------------
	 * 		Object fields.			|
	 * ------------------------------
	 */

	LabelProvider labels = null;
	/**
	 * Set on each onResume from the first schedule row matching this event and presentation, and
	 * null when none matches. Null turns off the schedule PDF download and the slide-count-updated
	 * overrides of the menu actions.
	 */
	ScheduleData schedule = null;

	/**
	 * Created in onCreate and reused in onResume to reload the presentation's synced data.
	 */
	PresentationDao presentationLoader = null;
	/**
	 * Loaded once in onCreate; no later step checks it for null, so the intent must name an
	 * existing presentation.
	 */
	Presentation presentation = null;
	List<PresenterData> presenters = new ArrayList<>();

	/**
	 * Queried in loadSponsors for the sponsors of this presentation.
	 */
	private SponsorDao sponsorData = null;
	/**
	 * Shared by the thumbnail and the sponsor logos; presenter photos use their own options, which
	 * add neither the reset nor the loading image.
	 */
	private ImageOptions imageOptions = new ImageOptions.Builder()
		.setCacheInMemory(true)
		.setCacheOnDisk(true)
		.setResetViewBeforeLoading()
		.setShowImageOnLoading()
		.build();
	
	/** Share data. */
	private PresentationShareable shareable = null;
	
	/**
	 * Built from the account role and the event's boost settings; it decides whether presenter
	 * notes are shown and whether VIP presenters are highlighted.
	 */
	private AccessControl boostAccess = null;

	/* ------------------------------
	 * 			LIFECYCLE			|
	 * ------------------------------
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Set up Data access objects. */
		presentationLoader = new PresentationDao(
			this.getApplicationContext(), getConference());
		sponsorData = new SponsorDao(this.getApplicationContext());
		labels = new LabelProvider(getConfig().getLabels());
		
		// The layout is set before any view field below is touched.
		setContentLayout(R.layout.presentation_display);

		/* Organize data. */
		Intent intent = getIntent();
		presentation = presentationLoader.findPresentation(intent.getStringExtra("presentationID"));

		// create access manager
		boostAccess = new AccessControl(getAccount().getRole(),
			getConfig().getEventJson().getBoostSettings());

		// The PDF is fetched ahead of time only when the presentation has one and the account may
		// open it.
		if (presentation.hasPdf() && presentation.hasPdfAccess()) {
			// When the Wi-Fi-only setting is on, the download waits for a Wi-Fi connection; when
			// it is off, any network will do.
			boolean wifi = this.getSettingsInfo().isWifiOnly();
			// if wifiOnly setting is on we must make sure we're sitting on wifi
			if (!wifi || NetworkUtils.isWifiConnected(this.getApplicationContext())) {
				final File destinationDir = Environment
					.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOWNLOADS);
				// The file goes to the public Downloads folder, named by UrlUtils.getUrlFileName
				// from the PDF URL. The existence check below then keeps a second open from
				// downloading it again.
				final File destinationFile = new File(destinationDir, UrlUtils
					.getUrlFileName(presentation.getPDFUrl()));
				// start download only if needed
				if (!destinationFile.exists()) {
					// Storage permission is only checked here, never requested, so without it
					// nothing is downloaded on this path.
					if (PermissionUtils
						.hasPermissions(EventScribeApplication.getInstance(),
							StoragePermissionRequest.PERMISSIONS)) {
						// Runs on the shared TaskExecutor so onCreate does not block on the
						// network.
						TaskExecutor.INSTANCE.execute(new PdfDownloadTask(this, destinationFile));
					}
				}
			}
		}

		// Records one "PresentationViewsData" view for this presentation and event through
		// Navigator.startReportingSave each time the activity is created.
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(presentation.getAppEventId());
		reportingData.setDataId(presentation.getId());
		reportingData.setDataType("PresentationViewsData");
		Navigator.startReportingSave(this.getApplicationContext(),
			reportingData);

		// Must follow the presentation load, since it reads the presentation's custom values.
		applyCustomPresFields();
		
		/*
		 * Not sure if I could get this algorithm into the xml.
		 */
		RelativeLayout.LayoutParams paramsP = 
			(RelativeLayout.LayoutParams) presenterHolder.getLayoutParams();
		RelativeLayout.LayoutParams paramsA = 
			(RelativeLayout.LayoutParams) about_presentation.getLayoutParams();
		int spacer = (int) getResources().getDimension(R.dimen.spacer);
		// Mode 1 puts the abstract below the badges and the presenters below the abstract. Mode 0
		// or any other value puts the presenters below the badges and the abstract below them. The
		// spacer top margin always goes on whichever block comes second.
		switch (getConfig().getEventJson().getPresentationSettings().getPresentationAbstractScreenDisplayMode()) {
		case 1:
			paramsP.topMargin = spacer;
			paramsA.addRule(RelativeLayout.BELOW, R.id.badge_holder_ll);
			paramsP.addRule(RelativeLayout.BELOW, R.id.about_presentation);
			break;
		case 0:
		default:
			paramsA.topMargin = spacer;
			paramsP.addRule(RelativeLayout.BELOW, R.id.badge_holder_ll);
			paramsA.addRule(RelativeLayout.BELOW, R.id.presenter_holder_ll);
			break;
		}
		
		// The thumbnail appears only when the conference has slides and the thumbnail URL is a
		// valid URL; tapping it opens the presentation. Otherwise it is removed from layout.
		if (presentation.getPresentationData().hasSlides(getConference()) &&
			URLUtil.isValidUrl(presentation.getThumbnailURL())) {
			imageLoader.displayWithOptions(thumbnail, presentation.getThumbnailURL(), imageOptions);
			thumbnail.setOnClickListener(new PresentationOpenClickListener(this));
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		if (TextChecks.isNotEmptyText(presentation.getTrack())) {
			track.setText(presentation.getTrack());
			if (presentation.hasTrackBackgroundColor()) {
				// Color.parseColor throws IllegalArgumentException on an unknown color string; it
				// is caught so the banner keeps its default colors.
				try {
					track.setBackground(new ColorDrawable(
						Color.parseColor(presentation.getTrackBackgroundColor())));
				} catch (IllegalArgumentException iae) {
					// FAIL SILENTLY
				}
			}
			if (presentation.hasTrackForegroundColor()) {
				try {
					track.setTextColor(
						Color.parseColor(presentation.getTrackForegroundColor()));
				} catch (IllegalArgumentException iae) {
					// FAIL SILENTLY
				}
			}

		} else {
			track.setVisibility(View.GONE);
		}
		
		// Badges are parsed from the presentation's badge JSON with Gson and rendered into
		// badgeHolder.
		BadgeViewFactory badgeViewFactory = new BadgeViewFactory(
			this,
			new Gson(),
			badgeHolder,
			imageLoader
		);
		badgeViewFactory
			.createRenderer(presentation.getBadgeJson())
			.render();
		
		/* Set session title. */
		boolean validSession = 
			(TextChecks.isNotEmptyText(labels.getLabel(18)) &&
			!"NoNoNoDataDataData".equals(presentation.getSessionName())) &&
			!(presentation.getTitle().equals(presentation.getSessionName()));
		// A session line appears only when label 18 is non-empty, the session name is not
		// "NoNoNoDataDataData", and the session name differs from the title. For example, a title
		// and a session both named "Keynote" give no session line.
		if (validSession) {
			// get the session object
			SessionDao sessionDao = new SessionDao(getApplicationContext(), getConference());
			// This local shadows the session field, so the TextView below is reached as
			// this.session.
			Session session = sessionDao.findSession(presentation.getSessionId());

			// only show the session title if the session exists
			if(session != null) {
				// session title comes in number flavor
				SessionTitleFormatter formatter = new SessionTitleFormatter(getConfig().getSessionNumberFormat());
				// The formatter combines the session number with the session name per the
				// configured format; the shown text is label 18, a colon and that result.
				String sessionTitle = formatter.resolve(session.getNumber(), presentation.getSessionName());
				// check if null and either display value or gone
				ViewUtils.TextViewBinder.setTextOrHide(
						this.session,
                        presentation.getSessionName(),
						labels.getLabel(18) + ": " + sessionTitle,
						View.GONE);
			}
		}

		/* Organizing the title for the slide. */
		PresentationTitleFormatter titleFormatter = new PresentationTitleFormatter(this.getConfig().getPresNumberFormat(), this.getConfig().hasPresentationNumbers());
		// The formatter may prefix the presentation number, depending on the configured format and
		// whether numbers are on; the result is rendered as HTML.
		title.setText(Html.fromHtml(titleFormatter.resolve(presentation.getNumber(),
			presentation.getTitle())));

		/* Find who presents it. */
		final PresenterDao presenterDao = new PresenterDao(this, getConference());
		presenters = presenterDao.getPresentersForPresentation(
			this.getApplicationContext(),
			databaseHelper,
			getAccount(),
			presentation
		);

		// The schedule's PDF map is used for the handout icons whichever branch below picks the
		// presenter list.
		PresentersWithPdf presenterPdf = presenterDao
				.getPresenterSchedule(
						presentation.getId(),
						getAccount().getAccountClientID(),
						getAccount().getAppEventID());
		/*
		 *  slideFmt >= 3 uses the newer slides model; otherwise the
		 *  presenters come from the PDF schedule.
		 */
		List<PresenterData> allPresenters;
		// parseInt throws NumberFormatException for a non-numeric slideFmt. For example, "3" reads
		// presenters from the database, while "2" takes them from the PDF schedule.
		if (Integer.parseInt(getConfig().getSlideFmt()) >= 3) {
			allPresenters = presenterDao.getPresentersForPresentation(this,
				databaseHelper, getAccount(), presentation);
		} else {
			allPresenters = presenterPdf.getPresenterDataList();
		}
		
		populatePresenters(allPresenters,
			presenterPdf.getPdf(),boostAccess.isVipHighlightEnabled());
		
		// Built from the same presenter list shown on screen; the share menu item and both menu
		// builders in onResume use it.
		shareable = new PresentationShareable(
			presentation,
			allPresenters,
			new PresentationTitleFormatter(
				this.getConfig().getPresNumberFormat(),
				this.getConfig().hasPresentationNumbers()
			),
			this.getConfig().suppressShareUrl()
		);
		
		// display the notes if needed
		if(boostAccess.hasBoostAccess()) {
			// Notes are written only for boost-access accounts and only when non-empty; otherwise
			// the view keeps its layout text.
			if(TextChecks.isNotEmptyText(presentation.getNotes())) {
				boostPresentationNotes.setText(presentation.getNotes());
			}
		}
		
		if (boostAccess.hasBoostAccess()) {
			presentation.getPresentationData().getHasArs();
		}

		/* Show abstract if available. */
		if (TextChecks.isNotEmptyText(presentation.getAbstract())) {
			// Large or extra-large screens get font size 24, other screens 12; spacers are
			// stripped from the abstract before loading.
			int size =  
				(this.getResources().getBoolean(R.bool.islarge) ||
					this.getResources().getBoolean(R.bool.isxl)) 
				? 24 : 12;
			ViewUtils.WebViewHelper.loadHtmlBody(
				about_presentation,
				StringUtils.removeSpacers(presentation.getAbstract()),
				size);
		} else {
			about_presentation.setVisibility(View.GONE);
		}
		
		EventJson eventJson = getConfig().getEventJson();
        // When the settings say not to show date and time, both views are shrunk to zero size. A
        // null event JSON or null settings fall through to showing them.
        if (eventJson != null && 
           eventJson.getPresentationSettings() != null && 
           !eventJson.getPresentationSettings().isShowDateTime()) {
        	
            ViewUtils.ViewSizes.setZeroSize(time);
            ViewUtils.ViewSizes.setZeroSize(date);
        } else {
        	// With timeDisplay, only the length goes in the date view and the time view is
        	// removed. Otherwise the date view shows the date and the time view shows start to
        	// end.
        	if (presentation.timeDisplay()) {
        		time.setVisibility(View.GONE);
        		date.setText(presentation.getTimeLength());
        	} else {
	            date.setText(presentation.getDisplayDate());                
	            time.setText(getString(R.string.start_to_end_time,
	            	presentation.getStartTime(), presentation.getEndTime()));
        	}
        }
		
		/* Show room if available. */
		if (TextChecks.isNotEmptyText(presentation.getRoom())) {
			// With label 6 reading L and room 101, the text is "L: 101". When there is no room,
			// the view keeps its layout text.
			String locText = String.format(
				"%s: %s",
				labels.getLabel(6),
				presentation.getRoom());
			location.setText(locText);
		}
		
		//set text color and show cmeTextview if it's cme
		PresentationSettings presentationSettings = 
			getConfig().getEventJson().getPresentationSettings();
		// Credit is shown only for a non-null, positive hour count. The credit color is parsed
		// with no catch here, so it must be a valid color string.
		if (presentation.presentation.getCeHours() != null
				&& presentation.presentation.getCeHours() > 0) {
			cmeCredit.setVisibility(View.VISIBLE);
			cmeCredit.setTextColor(
				Color.parseColor(presentationSettings.getCreditColor()));
			// The CME_Text format receives the configured starting text, the hours and the ending
			// text; the result is trimmed of surrounding whitespace.
			String cmeString = String.format(getResources().getString(R.string.CME_Text),
					presentationSettings.getCreditStartingText(),
					presentation.presentation.getCeHours(),
					presentationSettings.getCreditEndingText());
			cmeCredit.setText(cmeString.trim());
		}

		/* Show sponsors. */
		loadSponsors(presentation.getHarvesterId());

		// Posted to the scroll view's queue so the scroll runs after the views just filled have
		// been laid out.
		scrollview.post(new ScrollToTopTask(this));
		
		/*
		 * Start downloading slides info for any presenters
		 * of a presentation using new slides model
		 */
		if (getConfig().hasVersionedSlides()) {
			// Both times are in seconds; parseLong throws NumberFormatException if the start time
			// is not numeric. The check below passes whenever the start is now or later. For
			// example, a start 1000 s ahead gives 1000 and starts the download, while one 10 s
			// past gives -10 and skips it.
			long now = System.currentTimeMillis()/1000L;
			long startTime = Long.parseLong(presentation.getStartUNIX());
			long diffInSeconds = startTime - now;
			
			/*
			 * presentations that have not started yet.
			 */
			if (diffInSeconds >= 0 || diffInSeconds >= 3600) {
				// download slide info
				Log.d("PresDisplayActivity", "downloading presenter info");

				presentation.setDownloadingData(true);
				new SlideDownloadTask(this).execute();
			}
		}
	}
	
	private void applyCustomPresFields() {
		// Stays true unless a pair is appended, so every path that adds no text, including failed
		// guards, ends with the view hidden.
		boolean isEmpty = true;
		
		if(TextChecks.isNotEmptyText(getConfig().getCustomPresFields()) &&
		  TextChecks.isNotEmptyText(presentation.getCustomPresValues())) {
			String[] presFields = getConfig().getCustomPresFields().split("@@@");
			String[] presValues = presentation.getCustomPresValues()
			                                  .split("@@@");

			// if there's less values than fields that's fine, but values cannot exceed fields
			if(presFields.length > 0 && presFields.length >= presValues.length) {
				StringBuilder sb = new StringBuilder();
				String delim = "";
				
				for(int i = 0; i < presFields.length; i++) {
					if(i < presValues.length && TextChecks.isNotEmptyText(presValues[i])) {
						sb.append(delim);
						sb.append(presFields[i]);
						sb.append(": ");
						sb.append(presValues[i]);
						
						delim = "<br/>";
						isEmpty = false;
					}
				}

				if(sb.length() > 0) {
					// Size 12 by default, 18 on large and 20 on extra-large screens; large is
					// tested first, so a screen flagged as both gets 18.
					int size = 12;

					if (this.getResources().getBoolean(R.bool.islarge)) {
						size = 18;
					} else if (this.getResources().getBoolean(R.bool.isxl)) {
						size = 20; 
					} 

					ViewUtils.WebViewHelper.loadHtmlBody(customPresFieldsWebView, sb.toString().trim(), size);
				} else {
					customPresFieldsWebView.setVisibility(View.GONE);
				}
			}
		}
		
		if(isEmpty) {
			customPresFieldsWebView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		/*
		 *  Display the slide count and download slides based on available data.
		 */

		// if there's no slide for this presentation, then we hide the count text.
		boolean displayslideCount = presentation.getSlidesCount(false) != 0 || presentation.getSlidesCount(true) != 0;
		if (!displayslideCount) { 
			slideCountDisplay.setVisibility(View.GONE);
		} else {
			int cmeSlidesCount = presentation.getSlidesCount(true);
			int slidesCount = presentation.getSlidesCount(false);
			String extraWord = " slides";
			if (0 != cmeSlidesCount) {
				if (1 == cmeSlidesCount) {
					extraWord = " slide";
				} 
				slideCountDisplay.setText(cmeSlidesCount + extraWord);
				
				presentation.downloadSlidesForAllSpeakers(
					true, presentation.getPresentationData().getSlideSpeakerData());
			/*
			 *  otherwise displays the regular text.
			 */
			}else {
				if (1 == slidesCount) {
					extraWord = " slide";
				} 
				slideCountDisplay.setText(slidesCount + extraWord);
				
				presentation.downloadSlidesForAllSpeakers(
					false, presentation.getPresentationData().getSlideSpeakerData());				
			}
		}

		// Adds a colored "(has audio)" after the count when either audio flag is set.
		if (presentation.hasAudio(false) || presentation.hasAudio(true)) {
			slideCountDisplay.append(" ");
			slideCountDisplay.append(Html.fromHtml(
				"<font color=\"#00BCEB\">" + "(has audio)" + "</font>"));
		}

		/* Reload the presentation's synced data. */
		presentationLoader.refresh3(presentation);

		/* Look up the schedule entry for this presentation. */

		ScheduleDao scheduleDao = new ScheduleDao(getApplicationContext());
		// Finds the schedule row for this event and presentation; the result drives the PDF
		// download, the menu actions and both menus.
		QueryOptions qo = new QueryOptions();
		qo.setOption("appEventID", getAccount().getAppEventID());
		qo.setOption("schedulePresentationID", presentation.getId());
		schedule = scheduleDao.findFirst(qo);

		if (null != schedule && TextChecks.isNotEmptyText(schedule.getPdfUrl())) {

			// The file name comes from ScheduleKey.toKey of the PDF token and URL;
			// populatePresenters names handout files from the PDF map the same way.
			ScheduleKey key = new ScheduleKey(this.schedule.getPdfToken(),
				this.schedule.getPdfUrl());

			boolean wifi = this.getSettingsInfo().isWifiOnly();
			// if wifiOnly setting is on we must make sure we're sitting on wifi
			if (!wifi || (NetworkUtils.isWifiConnected(this.getApplicationContext()))) {
				final File destinationDir = Environment
					.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOWNLOADS);
				final File destinationFile = new File(destinationDir,
						key.toKey());
				// start download only if needed
				if (!destinationFile.exists()) {
					if (PermissionUtils
						.hasPermissions(EventScribeApplication.getInstance(),
								StoragePermissionRequest.PERMISSIONS)) {
						// The download runs only when the file is not yet on disk, storage
						// permission is already granted and the Wi-Fi rule passes.
						TaskExecutor.INSTANCE.execute(
								new PdfDownloadRunnable(this,
										destinationFile));
					}
				}
			}
		}

		/* Button init. */
		if (TextChecks.isNotEmptyText(presentation.getButtons())) {
			// The comma-separated codes filter which actions the secondary menu shows. Slots 0 and
			// 4 are overwritten below, so the list needs at least five entries or an
			// ArrayIndexOutOfBoundsException follows.
			String[] actions = presentation.getButtons().split(",");

			BookmarkToggleListener bListener = new BookmarkToggleListener(this);

			// Slot 4 becomes "52" when the false slide count is zero, else "48".
			if (presentation.getSlidesCount(false) == 0) {
				actions[4] = "52";
			} else {
				actions[4] = "48";
			}

			// A positive updated slide count in the schedule overrides both slots. parseInt throws
			// NumberFormatException on a non-numeric value.
			boolean slideCountUpdatedConditions = 
				null != schedule && 
				TextChecks.isNotEmptyText(schedule.getPresentationSlideCountUpdated()) &&
				Integer.parseInt(schedule.getPresentationSlideCountUpdated()) > 0;
			if (slideCountUpdatedConditions) {
				QueryOptions queryOptions = new QueryOptions();
				queryOptions.setOption("appEventID", getAccount().getAppEventID());
				queryOptions.setOption("notesPresentationID", presentation.getId());
				queryOptions.setAlias("notesText", "");
				NotesDao notesDao = new NotesDao(getApplicationContext());
				List<?> notesList = notesDao.find(queryOptions);
				// Slot 0 is "3" when no notes exist, "64" when notes exist and the MP3-segments
				// flag is yes, and otherwise "63". Slot 4 then follows the pamsu flag.
				if (notesList.size() == 0) {
					actions[0] = "3";
				} else if (TextChecks.isYes(schedule.getPresentationAudioMP3Segments())) {
					actions[0] = "64";
				} else {
					actions[0] = "63";
				}
				
				if (TextChecks.isYes(schedule.getPamsu())) {
					actions[4] = "68";
				} else {
					actions[4] = "67";
				}
			}

			// Only the secondary menu's item builder gets the bookmark listener; the tertiary
			// builder below has none.
			MenuItem2.Builder menuBuilder = new MenuItem2.Builder(this)
					.setEventManager(bListener)
					.setPresentation(presentation)
					.setSessionData(getConference())
					.setAccount(getAccount())
					.setShareable(shareable)
					.setSchedule(schedule)
                    .setTile(getTracker());

			new SecondaryMenuView.Builder()
               .setActivity(this)
               .setImageLoader(this.imageLoader)
               .setConferenceData(this.getConference())
               .setJsonString(this.getConference().getConfigInfo().getPresentationJson())
               .setBarImageView(this.secondaryMenuBackground)
               .setBarLayout(this.secondaryMenuLayout)
               .setButtonContainer(this.secondaryMenuIconLayout)
               .setMenuItemBuilder(menuBuilder)
               .setActionFilter(new ArrayList<>(Arrays.asList(actions)))
               .build()
               .show();
		}
		
		// The tertiary menu JSON is chosen from the account role and the boost presentation roles.
		// An empty result collapses the bar to zero height.
		String json = new PlannerSecondaryMenuResolver(getConfig())
			.secondaryMenuFor(getAccount().getRole(),
				getConfig().getEventJson().getBoostSettings().getPresentationRoles());
		if (TextChecks.isNotEmptyText(json)) {
			MenuItem2.Builder menuBuilder = new MenuItem2.Builder(this)
				.setPresentation(presentation)
				.setSessionData(getConference())
				.setAccount(getAccount())
				.setShareable(shareable)
				.setSchedule(schedule)
				.setTile(getTracker());

			new SecondaryMenuView.Builder()
				.setActivity(this)
				.setImageLoader(this.imageLoader)
				.setConferenceData(this.getConference())
				.setJsonString(json)
				.setBarImageView(this.tertiaryMenuBackground)
				.setBarLayout(this.tertiaryMenuLayout)
				.setButtonContainer(this.tertiaryMenuIconLayout)
				.setMenuItemBuilder(menuBuilder)
				.build()
				.show();
		} else {
			ViewUtils.ViewSizes.setHeight(this.tertiaryMenuLayout, 0);
		}

		/*
		 *  If there is audio available, start the PresentationPlayerService service.
		 */
		if (presentation.hasAudio(true) || presentation.hasAudio(false)) {
			// Started on each resume with the presentation and event ids. Starting a service that
			// is already running passes it the new intent instead of creating a second instance.
			Intent presentationPlayerActivityIntent = new Intent(this, PresentationPlayerService.class);
			presentationPlayerActivityIntent.putExtra("presentationIdExtra", presentation.getId());
			presentationPlayerActivityIntent.putExtra("eventIdExtra", getConference().getEventID());
			startService(presentationPlayerActivityIntent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// clear the image memory cache
		ImageCache.clearMemoryCache();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();

        // isFinishing is false when the activity is destroyed for a configuration change.
        // PresentationClosedEvent is therefore posted on the default EventBus only when the screen
        // is really closing.
        if (isFinishing()) {
            // notify listeners that the presentation was closed
            org.greenrobot.eventbus.EventBus.getDefault().post(new PresentationClosedEvent());
        }
    }

	/*
	 * *********************************************************************** 
	 * Loads sponsor data into the linear layout for their logos.
	 * *********************************************************************** 
	 */
	private void loadSponsors(String pid) {
		// Sponsors are matched on the event id and on spPID equal to the presentation's harvester
		// id.
		QueryOptions qo = new QueryOptions();
		qo.setOption("appEventID", getAccount().getAppEventID());
		qo.setOption("spPID", pid);

		List<SponsorData> spList = sponsorData.find(qo);
		boolean hasLogo = false;
		if (spList.size() != 0) {
			LabelProvider lp = new LabelProvider(getConfig().getLabels());
			// Label 46 heads the sponsor list.
			sponsoredByLabel.setText(lp.getLabel(46));
			sponsorHolder.setVisibility(View.VISIBLE);
			int spacer = getResources().getDimensionPixelSize(R.dimen.double_spacer);

			for (SponsorData sponsor : spList) {
				ImageView iv = new ImageView(this);
				ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.MATCH_PARENT);
				// hasLogo becomes true on the first sponsor with a non-empty logo. With no
				// sponsors or no logos the holder is set to zero height, though logo views are
				// still added for logo-less sponsors.
				if (!hasLogo && TextChecks.isNotEmptyText(sponsor.getSpLogo())) {
					hasLogo = true;
				}
				
				iv.setLayoutParams(layoutParams);
				// Double-spacer padding on the left, top and bottom, none on the right, so logos
				// sit spaced in a row.
				iv.setPadding(spacer, spacer, 0, spacer);
				iv.setAdjustViewBounds(true);
				iv.setCropToPadding(true);
				sponsorsView.addView(iv);

				imageLoader.displayWithOptions(iv, sponsor.getSpLogo(), imageOptions);
				if (TextChecks.isNotEmptyText(sponsor.getSpURL())) {
					// A logo is clickable only when its sponsor has a URL.
					iv.setOnClickListener(new SponsorClickListener(this, sponsor));
				}
			}
		}
		
		if(!hasLogo) {
			ViewUtils.ViewSizes.setHeight(sponsorHolder, 0);
		}
	}

	/*
	 * *********************************************************************** 
	 * Setting the presenter names on the presentation as clickable items.
	 * *********************************************************************** 
	 */
	private void populatePresenters(List<PresenterData> presenters,
		Map<String, ScheduleKey> presenterPdfMap, boolean highlightSpeakers) {
		// Reused for each presenter and cleared at the start of each row.
		StringBuilder sb = new StringBuilder();

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);

		EventJson config = getConfig().getEventJson();
		// Null-guarded, so a config without event JSON or settings shows roles.
		boolean hideSpeakerRole = config != null
			&& config.getSettings() != null
			&& config.getSettings().isSpeakerRoleSuppressed();

		ImageOptions.Builder builder = new ImageOptions.Builder();

		builder.setCacheOnDisk(true).setCacheInMemory(true);

		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so each row gets 10 px above and below whatever the screen
		// density.
		layoutParams.setMargins(0, 10, 0, 10);

		// Turns true on the first presenter with a photo and stays true for later rows. Photo-less
		// icons are made INVISIBLE, keeping name alignment, and are removed with GONE only if no
		// presenter had a photo. For example, with A without a photo and B with one, A's icon
		// stays invisible.
		boolean isPhotoDisplayed = false;
		List<ImageView> noPhotoViews = new ArrayList<>();
		for (PresenterData presenterData : presenters) {
			sb.setLength(0);
			View row = inflater.inflate(R.layout.presentation_presenter_row,
					null);
			row.setOnClickListener(new PresenterClickListener(this,
					presenterData));

			TextView rowTitle = (TextView) row.findViewById(R.id.row_title_tv);
			sb.append(presenterData.getFulln());
			rowTitle.setText(sb.toString());

			if (TextChecks.isNotEmptyText(presenterData.getOrg())) {
				TextView rowSubhead = (TextView) row
						.findViewById(R.id.row_subhead_tv);
				rowSubhead.setVisibility(View.VISIBLE);
				rowSubhead.setText(presenterData.getOrg());
			}

			RoundedImageView rowIcon = (RoundedImageView) row
					.findViewById(R.id.row_icon_iv);
			
			if (TextChecks.isNotEmptyText(presenterData.getPhoto())) {
				// show photo
				imageLoader.displayWithOptionsAndListener(rowIcon, presenterData.getPhoto(),
						builder.build(), new FadeInProgressListener());
				isPhotoDisplayed = true;
			} else {
				// hide view
				rowIcon.setVisibility(View.INVISIBLE);
				noPhotoViews.add(rowIcon);
			}

			// Highlight the Vip
			if (highlightSpeakers && presenterData.isVip()) {
				// The name turns the VIP color. The icon border is colored only once a photo has
				// been shown in this or an earlier row.
				int color = getResources().getColor(R.color.vip);
				
				rowTitle.setTextColor(color);
				// the border is only visible if photo loaded
				if (isPhotoDisplayed) {
					rowIcon.setBorderColor(color);
				}
			}

			ImageView presenterPDFIcon = (ImageView) row
					.findViewById(R.id.presenter_handout_iv);

			final File destinationDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File destinationFile = null;
			// Handout version; 0 means none from the versioned path and is always used for the
			// PDF-map path.
			int currentHO = 0;

			/*
			 *  Without versioned slides the presenter's handout comes from the
			 *  PDF map; with versioned slides it comes from the speaker's
			 *  handout version.
			 */
			if (!(getConfig().hasVersionedSlides())
					&& presenterPdfMap.containsKey(presenterData.getId())) {

				// Without versioned slides, the handout file is named from the presenter's PDF map
				// entry.
				destinationFile = new File(destinationDir, presenterPdfMap
						.get(presenterData.getId()).toKey());
				currentHO = 0;
				
			} else if (getConfig().hasVersionedSlides()
					&& (presentation.getPresentationData().getSlideSpeakerDataForSpeaker(
						Integer.parseInt(presenterData.hid)) != null)) {
				
				// With versioned slides, the speaker's slide data is found by hid parsed as an
				// int, which throws NumberFormatException if it is not numeric. A handout version
				// of 0 leaves no file.
				currentHO = presentation.getPresentationData()
						.getSlideSpeakerDataForSpeaker(
								Integer.parseInt(presenterData.hid))
						.getHandoutVersion();

				if (currentHO != 0) {
					destinationFile = new File(destinationDir, UrlUtils
							.getUrlFileName(presentation.getPDFUrl(
									presenterData.id, currentHO)));
				}
			}
						
			// The icon shows whenever a file name was derived, even if the file is not yet on
			// disk. Its listener gets the map, the presenter and the version to open or fetch it.
			presenterPDFIcon.setVisibility(View.INVISIBLE);
			if (destinationFile != null) {
				presenterPDFIcon.setVisibility(View.VISIBLE);
				presenterPDFIcon.setOnClickListener(new SlideOpenClickListener(this,
					destinationFile, presenterPdfMap, presenterData, currentHO));
			}

			if (!hideSpeakerRole) {
				TextView rowRole = (TextView) row.findViewById(R.id.role_tv);
								
				String role = presenterData.getRole();
				
				if(TextChecks.isNotEmptyText(role)) {
					// The role is shown with a trailing colon, and only when non-empty and roles
					// are not suppressed.
					rowRole.setText(role + ":");
					rowRole.setVisibility(View.VISIBLE);
				}
			}
			
			// add view to presenter list
			presenterHolder.addView(row, layoutParams);
		}
		
		// hide unused views if needed
		if (!isPhotoDisplayed) {
			for (ImageView v : noPhotoViews) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/* ------------------------------
	 * 		INHERITED METHODS		|
	 * ------------------------------
	 */
	
	@Override
	protected final void setupActionBar() {
        this.actionBar = ActionBarFactory.create(
        		14, this.getConference());

        // A banner for "Presentations" is added only when the config enables the presentation
        // abstract banner.
        if (this.getConfig().showPresAbstractBanner()) {
             setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader,
             		getTracker()).createBannerView("Presentations"));
        }
	}
	
	/**
	 * Handles the sync notes and share menu actions.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Sync notes starts ManualSyncService, and share opens the shareable built in onCreate;
		// any other item goes to BaseActivity.
		switch (item.getItemId()) {
		case R.id.syncNotes:
			startService(new Intent(getApplicationContext(),
				ManualSyncService.class));
			return true;
		case R.id.share:
			Navigator.openShareable(this, shareable);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
