/*
 * Wraps one presentation record together with its conference, and builds the names, URLs and cache
 * lookups for its slide images, slide audio and PDF handout. A slide file name comes from the
 * per-speaker version data if there is any, otherwise from the conference slide format and the
 * updated flag; getFilenameURL adds the files base URL to it and picks the 2x name when retina
 * slides are allowed. These URLs are the keys into ImageCache for loading, sizing, checking,
 * sizing up and clearing slides, and they make up the list handed to QueueService for download.
 * Toggling a bookmark ties these together: it sets the flag, syncs the calendar, queues slide
 * downloads and may start a PDF download. A schedule row, fetched lazily and then kept, supplies
 * slide counts, size, audio and PDF flags.
 */
package com.velnevio.mydefaultpname.presentations;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.Badges;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.executor.TaskExecutor;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.AlphaNumItem;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.permissions.CalendarPermissionChecker;
import com.velnevio.mydefaultpname.permissions.PermissionUtils;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.CalendarUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Presentation is a wrapper around a {@link PresentationData} object. This class
 * also handles slides files since the files are named based on the presentation
 * information. Much logic gets pushed down to {@link PresentationData}
 */
public class Presentation implements AlphaNumItem, Serializable, Comparable<Presentation> {

	/**
	 * The wrapped record that most methods read directly, so it must be set by a constructor or
	 * setPresentationData before they run.
	 */
	protected PresentationData presentation = null;
	
	/**
	 * Source of the files base URL, config, settings and account details used for URL building and
	 * access checks.
	 */
	protected ConferenceData conference = null;
	/**
	 * Schedule row matching this presentation, loaded on first need by fetchSchedule and then
	 * reused for later calls on the same object.
	 */
	protected ScheduleData schedule = null;
	
	/**
	 * Leaves the record null, so setPresentationData must be called before any method that reads
	 * it.
	 */
	public Presentation(ConferenceData conference) {
		super();
		this.conference = conference;
	}

	public Presentation(PresentationData presentation, ConferenceData conference) {
		super();
		this.presentation = presentation;

		this.conference = conference;
	}

	/**
	 * The conference is looked up from the event id through ConferenceData.forEvent.
	 */
	public Presentation(PresentationData presentation, String appEventId) {
		super();
		this.presentation = presentation;

		this.conference = ConferenceData.forEvent(appEventId);
	}

	public PresentationData getPresentationData() {
		return presentation;
	}
	
	public void setPresentationData(PresentationData data) {
		this.presentation = data;
	}
	
	public ConferenceData getConference() {
		return conference;
	}

	/**
	 * Copies slide counts, 2x size flags, audio segment flags and the PDF flag from the schedule
	 * row into the record. It then writes the presentation date, and the super-session label and
	 * order when the conference uses them, onto the linked session in the database.
	 */
	public void initPresentationValues() {
		
		if (schedule == null) {
			fetchSchedule();
		}
		
		// fetchSchedule may find no row; in that case nothing is copied and the session is left
		// untouched.
		if (schedule == null) {
			return;
		}
		
		presentation.setSlideCount(schedule.getPresentationSlideCount());
	    presentation.setUpdatedSlideCount(schedule.getPresentationSlideCountUpdated());
	    presentation.setSize(schedule.getPresentation2xSize());
	    presentation.setUpdatedSize(schedule.getP2xu());
	    presentation.setMp3Segs(schedule.getPresentationAudioMP3Segments());
	    presentation.setUpdatedMp3Segs(schedule.getPamsu());
	    presentation.setPdf(schedule.getPresentationPdf());

		if (TextChecks.isNotEmptyText(getSessionId())) {

			SessionDao sessionDao = new SessionDao(EventScribeApplication.getInstance(), conference);
			Session session = sessionDao.findSession(getSessionId());

			// A session id that finds no stored session is skipped without error.
			if (session != null) {
				
				if (conference.getConfigInfo().hasSuperSessions()) {
					session.setSuperSessionLabel(schedule.getSsLabel());
					session.setSuperSessionOrder(schedule.getSsOrder());
				}
				
				session.setDate(presentation.getDate());
				sessionDao.update(session.getSessionData());
			}
		}
	}

	/**
	 * Takes the first schedule row that matches both the conference event id and the presentation
	 * id; schedule stays null when none matches.
	 */
	private void fetchSchedule() {
		ScheduleDao scheduleDao = new ScheduleDao(EventScribeApplication.getInstance());
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		options.setOption("schedulePresentationID", presentation.getId());
		
		schedule = scheduleDao.findFirst(options);
	}

	/**
	 * True when the presentation has no PDF unlock code, or when the account's PDF unlock codes
	 * contain it; false only when a code is set and the account lacks it.
	 */
	public boolean userHasCorrectUnlockCode() {

		if ((TextChecks.isNotEmptyText(presentation.getPdfUnlockCodes())  
				&& conference.getAccountDetails().getAccountUCodesPDF().contains(presentation.getPdfUnlockCodes()))) {
			return true;
		} else if (!TextChecks.isNotEmptyText(presentation.getPdfUnlockCodes())) {
			return true;
		} else {
			return false;
		}
	}

	
	public static final String SCHEDULE_CODE_P = "P";
	public static final String SCHEDULE_CODE_M = "M";
	public static final String SCHEDULE_CODE_G = "G";

	/**
	 * The %03d pads the slide number to three digits, so slide 7 becomes 007 in every image name.
	 */
	public static final String PRESENTATION_FILENAME2x_2014 = "%s-%s-%03d.PNG";
	public static final String PRESENTATION_FILENAME2x = "%s-%s-%s-%03d@2x.PNG";
	public static final String PRESENTATION_FILENAME = "%s-%s-%s-%03d.PNG";
	public static final String PRESENTATION_THUMBNAIL_FILENAME = "%s-%s-%s-%03d.jpg";
	
	/**
	 * Returns the bundled no-slides image when the count for this flag is zero. Otherwise it loads
	 * the cached file for the slide URL, and throws SlideNotDownloadedException when the cache has
	 * no entry or the file is gone from disk, which callers must handle, for example by
	 * downloading.
	 */
	public Bitmap getSlideBitmap(int slide, boolean updated, ImageOptions options, int speakerID) throws SlideNotDownloadedException {
		if (this.getSlidesCount(updated) == 0) {
			
			Resources res = EventScribeApplication.getInstance().getResources(); 			
			Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.noslides_big);
			return bitmap;
		}

		// The cache key is the full URL, so slide, updated flag and speaker must match the values
		// used when the slide was queued for download.
		File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(slide), updated, speakerID));
		if (bitmapFile != null && bitmapFile.exists()) {
			Bitmap bitmap = ImageCache.loadBitmap(getFilenameURL(String.valueOf(slide), updated, speakerID), options);
			return bitmap;
		} else {
			throw new SlideNotDownloadedException("Downloaded Slide does not exist");
		}
	}

	
	/**
	 * Counts for the whole presentation through the conference; the overload below counts for one
	 * speaker's slides.
	 */
	public int getSlidesCount(boolean updated) {
		return presentation.getSlidesCount(updated, conference);
	} 
	
	public int getSlidesCount(boolean updated, int speakerID) {
		return presentation.getSlidesCount(updated, speakerID);
	} 
	
	/**
	 * Builds the full URL of a slide image, using the 2x file when retina
	 * slides are enabled and available.
	 * @param slide
	 * @param updated
	 * @param speakerID
	 * @return
	 */
	public String getFilenameURL(String slide, boolean updated, int speakerID) {
		// The 2x name is used only when the conference allows retina slides and the presentation's
		// size flag is yes; otherwise the normal name is used. A slash is always inserted here,
		// unlike getAudioFileURL, which checks for one.
		String formatStr = "";

		if (conference.getSettingsInfo().isRetinaSlidesWhenAvailable() && TextChecks.isYes(presentation.getSize())) {
			formatStr = AppUtils.getFilesBaseUrl(conference) + "/" + (getFilename2x(slide, updated, speakerID));
		} else {
			formatStr = AppUtils.getFilesBaseUrl(conference) + "/" + (getFilename(slide, updated, speakerID));
		}
		return formatStr;
	}
	
	/**
	 * Speaker -1 stands for no speaker; getFilename then falls through to the non-versioned
	 * patterns unless speaker data matches -1.
	 */
	public String getFilenameURL(String slide, boolean updated) {
		return getFilenameURL(slide, updated, -1);
	} 
	
	/**
	 * Thumbnail URL from the presentation data.
	 * @return
	 */
	public String getThumbnailURL() {
		return getPresentationData().getThumbnailUrl();
	}
	
	
	/**
	 * Control thumnail
	 * @return
	 */
	public String getThumbnailURLCONTROL() {
		// With versioned slides, builds the slide-1 name from the first speaker's id and slide
		// version, or returns "" when there is no first speaker. Otherwise it asks the record for
		// its thumbnail file name. Example: harvester "H9", speaker 12, version 3 gives
		// "H9-12-003-001.PNG".
		StringBuilder builder = new StringBuilder();
		builder.append(AppUtils.getFilesBaseUrl(conference));
		builder.append("/");
		
		if (conference.getConfigInfo().hasVersionedSlides()) {
			
			if (presentation.getGetFirstSpeakerID() == null) {
				return "";
			}
			
			int speakerID = presentation.getGetFirstSpeakerID().intValue();

			// getSlideSpeakerDataForSpeaker must return data for the first speaker here.
			builder.append(String.format(PRESENTATION_FILENAME_VERSIONED, presentation.getHarvPID(), speakerID, presentation.getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion(), 1));
		} else {
			builder.append(getPresentationData().getThumbnailFilename(conference));	
		}
		
		return builder.toString();
	}
	
	/**
	 * Uses the speakerless URL, and reads only the image size into the returned options.
	 */
	public BitmapFactory.Options getSlideDims(int slide, boolean updated) throws SlideNotDownloadedException {
		File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(slide), updated));
		// Like getSlideBitmap, a null cached file counts as not downloaded.
		if (bitmapFile != null && bitmapFile.exists()) {
			
			BitmapFactory.Options options = new BitmapFactory.Options();
		    // With this flag set, decodeFile only fills outWidth, outHeight and the mime type and
		    // returns no bitmap.
		    options.inJustDecodeBounds = true;
		    
			BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);
			
			return options;
			
		} else {
			throw new SlideNotDownloadedException("Downloaded Slide does not exist");
		}
	}
	
	/**
	 * True when every slide from 2 up to the speaker's count has a cache entry; slide 1 is not
	 * checked. A count below 2 skips the loop and gives true.
	 */
	public boolean slidesDownloaded(boolean updated, int speakerID) {
		
		for (int x = 2; x <= getSlidesCount(updated, speakerID); x++) {
			
			File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(x), updated, speakerID));
			if (bitmapFile == null) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns true as soon as any single slide from 2 upward has a cache entry; for versioned
	 * slides each speaker is tried for every slide. Returns false when the count is below 2 or
	 * versioned slides have no speaker data.
	 */
	public boolean hasDownloadedFiles(boolean updated) {
		
		for (int x = 2; x <= getSlidesCount(updated); x++) {
			
			if (!getConference().getConfigInfo().hasVersionedSlides()) {
				File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(x), updated));
				if (bitmapFile != null) {
					return true;
				}	
			} else {
				if (presentation.getSlideSpeakerData() != null) {
					for (SlideSpeakerData speakerData : presentation.getSlideSpeakerData()) {
						File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(x), updated, speakerData.getId()));
						if (bitmapFile != null) {
							return true;
						}
					}	
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Updated-slide pattern filled with event id, harvester id and the padded slide number.
	 */
	public static final String UPDATED_PRESENTATION_FILENAME = "U-%s-%s-%03d.jpg";	
	public static final String PRESENTATION_FILENAME_VERSIONED = "%s-%s-%03d-%03d.PNG";	

	/**
	 * Values of the record's pdf field: "2" makes getPDFUrl use the fixed handouts host, "1" the
	 * files base URL; hasPdf accepts both.
	 */
	public static final String CADMIUM_SERVER_PDF = "2";
	public static final String RACKSPACE_SERVER_PDF = "1";
	
	/**
	 * Picks the pattern in this order: the versioned name when speaker data exists for the id,
	 * else the client/event/id pattern when the slide format is "1", else the updated or plain
	 * event/harvester pattern. Example: event "E5", harvester "H9", slide "4", format not "1"
	 * gives "E5-H9-004.jpg", or "U-E5-H9-004.jpg" when updated.
	 */
	public String getFilename(String slide, boolean updated, int speakerID) {

		String formatStr = "";

		if (presentation.getSlideSpeakerDataForSpeaker(speakerID) != null) {
			// slide must hold an integer, since Integer.valueOf throws NumberFormatException
			// otherwise.
			formatStr = String.format(PRESENTATION_FILENAME_VERSIONED, presentation.getHarvPID(), 
					speakerID, presentation.getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion(),
					Integer.valueOf(slide));
	    	
		} else {
			// getSlideFmt must not be null, because equals is called on it.
			if (conference.getConfigInfo().getSlideFmt().equals("1")) {
				formatStr = String.format(PRESENTATION_FILENAME, presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.valueOf(slide));
			} else {
				if (updated) {
					formatStr = String.format(UPDATED_PRESENTATION_FILENAME, presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
				} else {
					formatStr = String.format(PRESENTATION_FILENAME_2014, presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
				}
			} 
		}

		return formatStr;
	}
	
	public static final String UPDATED_PRESENTATION_FILENAME2X = "U-%s-%s-%03d.PNG";	
	public static final String PRESENTATION_FILENAME_2014 = "%s-%s-%03d.jpg";
	
	public String getFilename2x(String slide, boolean updated, int speakerID) {

		String formatStr = "";

		if (presentation.getSlideSpeakerDataForSpeaker(speakerID) != null) {
			
			formatStr = String.format(PRESENTATION_FILENAME_VERSIONED, presentation.getHarvPID(), 
					speakerID, presentation.getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion(),
					Integer.valueOf(slide));
	    	
		} else {

			if (conference.getConfigInfo().getSlideFmt().equals("1")) {
				formatStr = String.format(PRESENTATION_FILENAME2x, presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.valueOf(slide));
			} else {
				if (updated) {
					formatStr = String.format(UPDATED_PRESENTATION_FILENAME2X, presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
				} else {
					formatStr = String.format(PRESENTATION_FILENAME2x_2014, presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
				}
			}
		}
		

		return formatStr;
	}

	/**
	 * A slash is added only when the base URL lacks a trailing one, so no double slash appears.
	 */
	public String getAudioFileURL(int slide, boolean updated) {

		String returnString = "";
		
		if (AppUtils.getFilesBaseUrl(conference).endsWith("/")) {
			returnString = AppUtils.getFilesBaseUrl(conference) + getAudioFilename(slide, updated);
		} else {
			returnString = AppUtils.getFilesBaseUrl(conference) + "/" + getAudioFilename(slide, updated);
		}

		return returnString;
	}
	
	/**
	 * Audio numbers are not padded, unlike image names: client "C1", event "E5", harvester "H9",
	 * slide 3, updated gives "U-C1-E5-H9-3.mp3".
	 */
	public String getAudioFilename(int slide, boolean updated) {
	
		String formatStr = "";
			
		
		if (updated) {
			formatStr = String.format("U-%s-%s-%s-%s.mp3", presentation.getAppClientID(), presentation.getAppEventID(), presentation.getHarvPID(), String.valueOf(slide));
		} else {
			formatStr = String.format("%s-%s-%s-%s.mp3", presentation.getAppClientID(), presentation.getAppEventID(), presentation.getHarvPID(), String.valueOf(slide));
		}

		return formatStr;
	}
	
	public String getSlideAudioURI(int slide, boolean updated) {
	
		File bitmapFile = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(slide, updated));
		if (bitmapFile.exists()) {
			return "file://" + bitmapFile.getAbsolutePath();
		} else {
			return getAudioFileURL(slide, updated);
		}	
	}
	
	/**
	 * The passed list is used only when the record has slide speaker data; otherwise one
	 * speakerless download runs.
	 */
	public void downloadSlidesForAllSpeakers(boolean updated, List<SlideSpeakerData> slideSpeakers) {
		if (!presentation.hasSlideSpeakerData()) {
			
			downloadSlides(updated, -1);
			
		} else {
			
			
			for (SlideSpeakerData data : slideSpeakers) {
				downloadSlides(updated, data.getId());
			}
		}
	}
	
	/**
	 * Flag held for callers; within this class only its accessors touch it.
	 */
	private boolean isDownloadingData;

	public boolean isDownloadingData() {
		return isDownloadingData;
	}

	public void setDownloadingData(boolean isDownloadingData) {
		this.isDownloadingData = isDownloadingData;
	}
	
	/**         
	 * Queues the slide images of the presentation that are not cached yet for download.
	 */
	public void downloadSlides(boolean updated, int speakerID) {
		
		// Returns without queuing anything when config is missing or the account has no slide
		// access.
		if (conference.getConfigInfo() == null || !AppUtils.hasSlideAccess(conference.getAccountDetails(), conference.getConfigInfo(), this)) {
			return;
		}
		
		ArrayList<String> imageUris = new ArrayList<String>(getSlidesCount(updated, speakerID));
		
		int jLimit = getSlidesCount(updated, speakerID);
		
        // Starts at slide 1, so the thumbnail is queued too, unlike the checking and sizing loops,
        // which start at 2.
        for (int j = 1; j <= jLimit; j++) {
    		String url = getFilenameURL(String.valueOf(j), updated, speakerID);
        	if (ImageCache.getCachedFile(url) == null) { 

        		imageUris.add(url);

        	}
        }
		
		// The service is started even when every slide is already cached and the list is empty.
		Intent serviceIntent = new Intent(EventScribeApplication.getInstance(), QueueService.class);
		serviceIntent.putExtra("serviceableExtra", 1);
		serviceIntent.putExtra("wifiOnly", conference.getSettingsInfo().isWifiOnly());
		// The ArrayList goes in through the Serializable overload of putExtra.
		serviceIntent.putExtra("imageUris", imageUris);
		serviceIntent.putExtra("updatedSlides", updated);
		
		EventScribeApplication.getInstance().startService(serviceIntent);

	}
	
	/**
	 * Needs non-empty access-level values on both the presentation and the account, with the
	 * presentation's value containing the account's level; then true when either the original or
	 * the updated audio segment flag is yes.
	 */
	public boolean hasAudio(boolean updated) {
		
		try {
			if (!TextChecks.isNotEmptyText(presentation.getAal()) 
					|| !TextChecks.isNotEmptyText(conference.getAccountDetails().getAccountAccessLevel()) 
					|| (!presentation.getAal().contains(conference.getAccountDetails().getAccountAccessLevel()))) {
				return false;
			}	
			
			return TextChecks.isYes(presentation.getMp3Segs()) || TextChecks.isYes(presentation.getUpdatedMp3Segs());
		} catch (NullPointerException npe) {
			boolean accountNull = (conference.getAccountDetails() == null);
			Crashlytics.log("account is null: " + accountNull);
			if (conference.getAccountDetails() != null) {
				Crashlytics.log("account access level: " + conference.getAccountDetails().getAccountAccessLevel());
			}
			try {
				ReportingException npe2 = new ReportingException("presentation has audio blew up");
				Crashlytics.logException(npe2);
				return false;
			} catch (Exception e2) {
				return false;
			}
		}
	}
	
	/**
	 * Sets in which list the bookmark clicked
	 * @param string the list
	 */
	public void setBookmarkSource(String string){
		presentation.setFavSource(string);
	}
	
	/**
	 * Adds or removes the presentation from "My Favorites"
	 */
	public void toggleBookmark() {
		// Flips by the stored flag: "0" sets the bookmark and any other value clears it;
		// getBookmarked must not be null.
		toggleBookmark(presentation.getBookmarked().equals("0"));
	}

	/**
	 * Setting stores "1", adds a calendar event when permission, options and both times allow and
	 * none exists yet, queues original slides, and may start a PDF download. Clearing stores "0"
	 * and removes any existing calendar event.
	 */
	public void toggleBookmark(boolean isFav) {

		if (isFav) {
			
			presentation.setBookmarked("1");

			if (CalendarPermissionChecker.hasCalendarPermission() &&
					conference.getSettingsInfo().getCalendarFavsOption() != 0
					&& !conference.getConfigInfo().suppressCalSync()
					&& TextChecks.isBlank(presentation.getEventCalendarID())
					&& TextChecks.isNotEmptyText(presentation.getStartUNIX())
					&& TextChecks.isNotEmptyText(presentation.getEndUNIX())) {
				CalendarUtils.addPresentationToCalendar(this, conference.getAccountDetails(), conference.getSettingsInfo(), conference.getAppInfo().getEventName());
			}
			
			// Only original slides are queued; with speaker data, each speaker's versioned set is
			// queued in turn.
			if (presentation.getSlideSpeakerData() != null) {
				for (SlideSpeakerData data : presentation.getSlideSpeakerData()) {
					downloadSlides(false, data.getId());
				}
			} else {
				downloadSlides(false, -1);
			}

			if (schedule == null) {
				fetchSchedule();
			}
			
			// Download the schedule PDF into the public downloads folder
			if (schedule != null && TextChecks.isNotEmptyText(schedule.getPdfUrl())) {
				
				ScheduleKey scheduleKey = new ScheduleKey(schedule.getPdfToken(), schedule.getPdfUrl());
				
				// These early returns end the method, which works only because the PDF step comes
				// last.
				if (EventScribeApplication.getSettingsInfo() == null) {
					return;
				}
				
				// Skips the PDF when wifi-only is set and wifi is not connected.
				if (EventScribeApplication.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(EventScribeApplication.getInstance())) {
					return;
				}
				
				// The file name comes from ScheduleKey, built from the PDF token and URL.
				String fileName = scheduleKey.toKey();
				
				File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File scheduleFile = new File(root, fileName);
				
				// Downloads only when the file is not yet in the public downloads folder and
				// storage permissions are granted; the task runs through TaskExecutor.
				if (!scheduleFile.exists() && PermissionUtils.hasPermissions(EventScribeApplication.getInstance(), 
						StoragePermissionRequest.PERMISSIONS)) {
					TaskExecutor.INSTANCE.execute(
							new PresentationPdfDownloadTask(this, scheduleFile));
				}
			}
			
		} else {
			presentation.setBookmarked("0");
			if (CalendarPermissionChecker.hasCalendarPermission()
			    && !conference.getConfigInfo().suppressCalSync() 
				&& TextChecks.isNotEmptyText(presentation.getEventCalendarID())) {
				CalendarUtils.removePresentationFromCalendar(this, conference.getAccountDetails(), conference.getAppInfo().getEventName());
				// Clearing the id lets a later bookmark add the event again, since adding requires
				// a blank id.
				presentation.setEventCalendarID(null);
			}
		}	
	}

	/**
	 * Clears cache entries for slides 1 through the count for one speaker and flag.
	 */
	public void deleteDownload(boolean updated, int speakerID) {
		for (int j = 1; j <= getSlidesCount(updated,speakerID); j++) {
			ImageCache.clearCache(getFilenameURL(String.valueOf(j), updated, speakerID));
		}
	}
	
	/**
	 * Removes both the updated and the original sets, for each speaker when speaker data exists,
	 * else speakerless.
	 */
	public void deleteDownloads() {

		if (presentation.getSlideSpeakerData() == null) {
			deleteDownload(true, -1);
			deleteDownload(false, -1);
			
		} else {
			for (SlideSpeakerData data : presentation.getSlideSpeakerData()) {
				int speakerID = data.getId();
				deleteDownload(true, speakerID);
				deleteDownload(false, speakerID);
			}
		}
	}

	/**
	 * Clears slide 1, speakerless, under both flags.
	 */
	public void deleteThumbnail() {
		ImageCache.clearCache(getFilenameURL("1", true));
		ImageCache.clearCache(getFilenameURL("1", false));
	}

	/**
	 * Applies the same unlock-code rule as userHasCorrectUnlockCode, but only after
	 * AppUtils.hasSlideAccess grants access.
	 */
	public boolean hasPdfAccess() {
		
		if (AppUtils.hasSlideAccess(conference.getAccountDetails(), conference.getConfigInfo(), this)) {
			if (TextChecks.isNotEmptyText(presentation.getPdfUnlockCodes())) {
				return conference.getAccountDetails().getAccountUCodesPDF().contains(presentation.getPdfUnlockCodes());
			}
			
			return true;
		}
		
		return false;
	}
	
	public String getPDFUrl() {
		
		if (CADMIUM_SERVER_PDF.equals(presentation.getPdf())) {
			return "http://www.conference-site.example/uploads/handouts/" + presentation.getHarvPID() + ".pdf";
		}

		return AppUtils.getFilesBaseUrl(conference) + "/" + presentation.getHarvPID() + ".pdf";
	}
	
	@SuppressLint("DefaultLocale")
	public String getPDFUrl(String suffix, int version) {
		if (conference.getConfigInfo().hasVersionedSlides()) {
			return String.format("%s/%s-%s-%03d.pdf", AppUtils.getFilesBaseUrl(conference), presentation.getHarvPID(), suffix, version);
		} else {
			return getPDFUrl();
		}
	}

	/**
	 * Integer division of the seconds gap by 60: start 1000 and end 4630 give 3630/60 = 60, so "60
	 * minutes". Non-numeric or null times give "".
	 */
	public String getTimeLength() {

		try {
			return ""+((Long.parseLong(presentation.getEndUNIX())-Long.parseLong(presentation.getStartUNIX()))/60) + " minutes";	
		} catch (NumberFormatException e) {
			return "";
		}
	}

	public String getSyncPostData() {
		
	    List<String> syncValues = new ArrayList<String>();

        syncValues.add(conference.getAccountDetails().getAccountKey());
        syncValues.add(conference.getAccountDetails().getAppEventID());
        syncValues.add(conference.getAccountDetails().getAccountID());
        
        syncValues.add(presentation.getId());
    	syncValues.add(presentation.getBookmarked());

        return TextUtils.join("@@@", syncValues);
	}

	public String getTrack() {
		// Both separators become ", ": "A@@@B|C" gives "A, B, C".
		return presentation.getTrackName().replace("@@@", ", ").replace("|", ", ");
	}

	public String getCourseName() {
		return presentation.getCourseName();
	}

	public String getDate() {
		return presentation.getDate();
	}
	
	/**
	 * Overrides AlphaNumItem
	 * @return the number
	 */
	@Override
	public String getAlphaNum() {
		// The sort key prefers the sorting number and falls back to the display number.
		if (TextChecks.isNotEmptyText(presentation.getNumberSorting())) {
			return presentation.getNumberSorting();
		} else {
			return presentation.getNumber();
		}
	}

	public boolean timeDisplay() {
		return TextChecks.isYes(presentation.getTimeDisplay());
	}

	public String getStartTime() {
		
		// Falls back to the session header start when the presentation's own start is null or
		// empty.
		if (presentation.getStart() != null && !presentation.getStart().equals("")) {
			return presentation.getStart();
		} 
		
		return presentation.getSessionHeaderStart();
	}

	public String getTitleSorting() {
		if (TextChecks.isNotEmptyText(presentation.getTitleSorting())) {
			return presentation.getTitleSorting();
		} else {
			return presentation.getTitle();
		}
	}
	
	public String getTitle() {
		return presentation.getTitle();
	}
	
	public String getNotes() {
		return presentation.getNotes();
	}

	public String getId() {
		return presentation.getId();
	}

	public boolean isBookmarked() {
		return TextChecks.isYes(presentation.getBookmarked());
	}
	
	public boolean isBlockFav() {
		return TextChecks.isYes(presentation.getBlockFav());
	}
	
	public boolean isExternalFav() {
		return presentation.isExternalFav();
	}

	public String getNumber() {
		return presentation.getNumber();
	}

	public String getEndTime() {
		return presentation.getEnd();
	}

	public String getRoom() {
		return presentation.getRoom();
	}

	public String getAuthorsDisplay() {
		return presentation.getAuthorsDisplay();
	}

	public boolean bmpExists() {
		return (getSlidesCount(false) > 0);
	}

	public static final String[] SCHEDULE_CODES = new String[] {SCHEDULE_CODE_P, SCHEDULE_CODE_M};	
	public String getScheduleCode() {
		return presentation.getScheduleCode();
	}

	public String getSessionId() {
		return presentation.getSessionID();
	}

	public String getSessionName(){
		return presentation.getSessionName();
	}
	
	public String getAbstract() {
		return presentation.getAbstract();
	}

	public String getButtons() {
		return presentation.getButtons();
	}

	public String getAppEventId() {
		return presentation.getAppEventID();
	}
	
	public String getAppClientId() {
		return presentation.getAppClientID();
	}

	public String getPresenters() {
		return presentation.getPresenters();
	}

	public boolean hasMp3Segments(boolean updated) {
		return updated ? TextChecks.isYes(presentation.getUpdatedMp3Segs()) : TextChecks.isYes(presentation.getMp3Segs());
	}
	
	public boolean isPortraitImage() {
		return TextChecks.isYes(presentation.isPortraitImage());
	}


	public String getUrlOther() {
		return presentation.getUrlOther();
	}

	public String getDisplayDate() {
		return getDateNoYear();
	}
	
	public String getDateNoYear() {
		
		// Strips a trailing ", 20xx" for years 2010 through 2099: "March 4, 2019" becomes "March
		// 4"; other years or formats are left as they are.
		String dateString = presentation.getDate().replaceFirst(", 20[1-9][0-9]$", "");

		return dateString;
	}

	public String getUrlVideo() {
		return presentation.getUrlVideo();
	}

	public String getStartUnix() {
		return presentation.getStartUNIX();
	}

	public String getEndUnix() {
		return presentation.getEndUNIX();
	}

	public void setEventCalendarID(String id) {
		presentation.setEventCalendarID(id);
	}

	public String getHarvesterId() {
		return presentation.getHarvPID();
	}

	public String getCustomPresValues() {
		return presentation.getCustomPresValues();
	}
	
	public String getEventCalendarId() {
		return presentation.getEventCalendarID();
	}

	public long getFilesize() {
		return presentation.getFilesize();
	}
	/**
	 * Each computeFileSize call writes its total with setFilesize.
	 */
	public void calculateDownloadedFiles() {

		if (presentation.getSlideSpeakerData() != null) {
			
			for (SlideSpeakerData speakerData : presentation.getSlideSpeakerData()) {
				computeFileSize(speakerData.getId());
			}	
		} else {
			computeFileSize(-1);
		}
	}
	
	/**
	 * Adds up cached image sizes for slides 2 upward in the original and updated sets, using the
	 * presentation-wide counts, then local audio files from slide 1 for each set that has audio.
	 * Audio names do not depend on the speaker.
	 */
	private void computeFileSize(int speakerID) {
		long filesize = 0;

		// Slide 1 is the thumbnail, so slide images are counted from 2
		for (int i = 2; i <= getSlidesCount(false); i++) {
			File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(i), false, speakerID));
			if(bitmapFile != null) {
				filesize += bitmapFile.length();				
			}
		}
		
		for (int i = 2; i <= getSlidesCount(true); i++) {
			File bitmapFile = ImageCache.getCachedFile(getFilenameURL(String.valueOf(i), true, speakerID));
			if(bitmapFile != null) {
				filesize += bitmapFile.length();				
			}
		}
		
		if (hasAudio(false)) {
				
			for (int i = 1; i <= getSlidesCount(false); i++) {
				File bitmapFile = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(i, false));
				if (bitmapFile.exists()) {
					filesize += bitmapFile.length();	
				}
			}	
			
		} 

		if (hasAudio(true)) {
			for (int i = 1; i <= getSlidesCount(true); i++) {
				File bitmapFile = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(i, true));
				if (bitmapFile.exists()) {
					filesize += bitmapFile.length();	
				}
			}
				
		} 

		presentation.setFilesize(filesize);
	}
	
	public boolean hasPdf() {
		// Either "1" or "2" in the pdf field means a PDF exists.
		return ("1".equals(presentation.getPdf())) || (CADMIUM_SERVER_PDF.equals(presentation.getPdf())); 
	}
	
	public boolean hasTrackForegroundColor() {
		return TextChecks.isNotEmptyText(presentation.getTrackFG());
	}

	public boolean hasTrackBackgroundColor() {
		return TextChecks.isNotEmptyText(presentation.getTrackBG());
	}

	public String getTrackForegroundColor() {
		return presentation.getTrackFG();
	}

	public String getTrackBackgroundColor() {
		return presentation.getTrackBG();
	}

	public boolean hasBadges() {
		return TextChecks.isNotEmptyText(presentation.getBadges());
		
	}
	
	/**
	 * Parses the badge JSON with Gson into Badges. Returns the empty immutable list when there is
	 * no JSON or the parsed list is null or empty; malformed JSON makes Gson throw.
	 */
	public List<Badge> getBadges() {
		
		if(hasBadges()) {
			
			
			Gson gson = new Gson();

			String jsonOutput = presentation.getBadges();
			List<Badge> badges = gson.fromJson(jsonOutput, Badges.class).getBadges();
			
			if (badges != null && badges.size() > 0) 
				return badges;
		}
		
		return Collections.emptyList();
	}

	public String getCategory() {
		return presentation.getCategory();
	}

	public String getStartUNIX() {
		return presentation.getStartUNIX();
	}

	public String getEvalUrl() {
		return presentation.getUrlEval();
	}

	public String getBadgeJson() {
		return presentation.getBadges();
	}

	public String getScheduleCode2() {
		return presentation.getScheduleCode2();
	}
	
	public String getScheduleCode3() {
		return presentation.getScheduleCode2();
	}

	public String getScheduleCodeApp() {
		return presentation.getScheduleCodeApp();
	}

	public String getBitly() {
		return presentation.getBitly();
	}

	@Override
	public int compareTo(Presentation presentation) {
		// Orders case-insensitively by sorting title, so both sides need a non-null sorting title.
		return this.getTitleSorting().compareToIgnoreCase(presentation.getTitleSorting());
	}
	
	public int compareNumbers(Presentation presentation) {
		return this.getNumber().compareToIgnoreCase(presentation.getNumber());
	}
	
	/**
	 * Returns 0 for speaker -1 or an unknown speaker, else that speaker's slide version.
	 */
	public int getSlideVersionForSpeaker(int speakerID) {
		if (speakerID == -1 || getPresentationData().getSlideSpeakerDataForSpeaker(speakerID) == null) {
			return 0;
		} else {
			return getPresentationData().getSlideSpeakerDataForSpeaker(speakerID).getSlideVersion();
		}
		
	}

}
