/*
 * Holds one poster record as ORMLite-mapped string columns and adds helpers that turn those
 * columns into file names, URLs, flags and sync payloads. The harvester PID drives every derived
 * name: poster images are "<PID>-<width>px.png" under the config's poster location URL, and audio
 * is "<PID>.mp3" in the app files directory or at a remote base. Bookmarking flips the "0"/"1"
 * bookmark string and, when a poster image exists, starts a cached download through the image
 * manager. calculateDownloadedFiles must run before getFilesize reports anything, because filesize
 * is only set there. compareTo orders posters by their numeric poster number first.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Handler;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.AlphaNumItem;
import com.velnevio.mydefaultpname.interfaces.IPresenter;
import com.velnevio.mydefaultpname.interfaces.PosterSource;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Comparable so that lists of posters sort by poster number, and AlphaNumItem so
 * AlphaNumComparator can order them as a fallback.
 */
public class PosterData implements IPresenter, AlphaNumItem, PosterSource, Comparable<PosterData> {

	/**
	 * These quality strings are passed as the width part of image file names; for example, with
	 * PID "P7", HIGH_QUALITY_POSTER yields "P7-2400px.png".
	 */
	public static final String SUPER_HIGH_QUALITY_POSTER = "3200";
	public static final String HIGH_QUALITY_POSTER = "2400";
	public static final String NORMAL_QUALITY_POSTER = "0800";
	/**
	 * Public and mapped like the private columns; the setPosterButtons and setButtons setters both
	 * write this field.
	 */
	@DatabaseField(columnName="posterButtons")
	public String buttons = null;
	@DatabaseField(columnName="topic")
	public String topic = null;


	// START PROPERTIES
	private static final long serialVersionUID = -7759352633828511979L;

	/**
	 * The ORMLite id column, so each stored row is keyed by this value and a second record with
	 * the same ID maps to the same row.
	 */
	@DatabaseField(id = true, columnName = "posterID")
	private String posterID = null;

	/**
	 * Mapped with canBeNull = false, so it must be set before the row is written; the same holds
	 * for appClientID below.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "posterChangeToken")
	private String posterChangeToken = null;

	@DatabaseField(columnName = "posterExists")
	private String posterExists = null;

	@DatabaseField(columnName = "posterHarvesterPID")
	private String posterHarvesterPID = null;

	@DatabaseField(columnName = "posterTrack")
	private String posterTrack = null;

	@DatabaseField(columnName = "posterNumber")
	private String posterNumber = null;

	@DatabaseField(columnName = "posterNumberNumeric")
	private String posterNumberNumeric = null;
	
	@DatabaseField(columnName = "posterDate")
	private String posterDate = null;

	@DatabaseField(columnName = "posterStartTimeUNIX")
	private String posterStartTimeUNIX = null;
	
	@DatabaseField(columnName = "endUNIX")
	private String endUNIX = null;

	@DatabaseField(columnName = "posterStartTime")
	private String posterStartTime = null;

	@DatabaseField(columnName = "posterEndTime")
	private String posterEndTime = null;

	@DatabaseField(columnName = "posterTitle")
	private String posterTitle = null;

	@DatabaseField(columnName = "posterAbstract")
	private String posterAbstract = null;
	
	@DatabaseField(columnName = "posterKeywords")
	private String posterKeywords = null;
	
	@DatabaseField(columnName = "posterPresenterName")
	private String posterPresenterName = null;
	
	@DatabaseField(columnName = "posterPresenterFirstName")
	private String posterPresenterFirstName = null;
	
	@DatabaseField(columnName = "posterPresenterLastname")
	private String posterPresenterLastname = null;
	
	@DatabaseField(columnName = "posterPresenterPosition")
	private String posterPresenterPosition = null;

	@DatabaseField(columnName = "posterPresenterOrganization")
	private String posterPresenterOrganization = null;

	@DatabaseField(columnName = "posterPresenterBiography")
	private String posterPresenterBiography = null;

	@DatabaseField(columnName = "posterPresenterPhoto")
	private String posterPresenterPhoto = null;

	@DatabaseField(columnName = "posterAuthorList")
	private String posterAuthorList = null;

	@DatabaseField(columnName = "posterPresenterID")
	private String posterPresenterID = null;

	/**
	 * The column default is "0", but a freshly constructed object still holds null here until a
	 * value is set or loaded.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "notes")
	private String notes = null;
		
	@DatabaseField(columnName = "posterTitleSorting")
	private String posterTitleSorting = null;
	
	@DatabaseField(columnName = "posterSessionName")
	private String posterSessionName = null;
	
	@DatabaseField(columnName = "posterHasAudio")
	private String posterHasAudio = null;
	
	@DatabaseField(columnName = "posterPresenterCity")
	private String posterPresenterCity = null;
	
	@DatabaseField(columnName = "posterPresenterState")
	private String posterPresenterState = null;
	
	@DatabaseField(columnName = "country")
	private String country = null;
	
	@DatabaseField(columnName = "synchStamp")
	private String synchStamp = null;
	
	@DatabaseField(columnName = "speakerBookmarked", defaultValue = "0")
	private String speakerBookmarked = null;
	
	@DatabaseField(columnName = "handout")
	private String handout = null;
	
	@DatabaseField(columnName = "addedToContacts", defaultValue = "0")
	private String addedToContacts = null;
	
	@DatabaseField(columnName = "photoUrl")
	private String photoUrl = null;
	
	@DatabaseField(columnName = "badges")
	private String badges = null;
	
	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;
	
	@DatabaseField(columnName = "username")
	private String username = null;
	
	@DatabaseField(columnName = "room")
	private String room = null;
	
	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter = null;
	
	@DatabaseField(columnName = "videoLink")
	private String videoLink = null;
	
	// END PROPERTIES

	public String getPosterID() {
		return posterID;
	}

	public void setPosterID(String posterID) {
		this.posterID = posterID;
	}

	public String getPosterChangeToken() {
		return posterChangeToken;
	}

	public void setPosterChangeToken(String posterChangeToken) {
		this.posterChangeToken = posterChangeToken;
	}

	public String getPosterExists() {
		return posterExists;
	}

	public void setPosterExists(String posterExists) {
		this.posterExists = posterExists;
	}

	public String getPosterHarvesterPID() {
		return posterHarvesterPID;
	}

	public void setPosterHarvesterPID(String posterHarvesterPID) {
		this.posterHarvesterPID = posterHarvesterPID;
	}

	public String getPosterTrack() {
		return posterTrack;
	}

	public void setPosterTrack(String posterTrack) {
		this.posterTrack = posterTrack;
	}

	public String getPosterNumber() {
		return posterNumber;
	}

	public void setPosterNumber(String posterNumber) {
		this.posterNumber = posterNumber;
	}

	public String getPosterNumberNumeric() {
		return posterNumberNumeric;
	}

	public void setPosterNumberNumeric(String posterNumberNumeric) {
		this.posterNumberNumeric = posterNumberNumeric;
	}

	public String getPosterDate() {
		return posterDate;
	}

	public void setPosterDate(String posterDate) {
		this.posterDate = posterDate;
	}

	public String getPosterStartTimeUNIX() {
		return posterStartTimeUNIX;
	}

	public void setPosterStartTimeUNIX(String posterStartTimeUNIX) {
		this.posterStartTimeUNIX = posterStartTimeUNIX;
	}

	public String getPosterStartTime() {
		return posterStartTime;
	}

	public void setPosterStartTime(String posterStartTime) {
		this.posterStartTime = posterStartTime;
	}

	public String getPosterEndTime() {
		return posterEndTime;
	}

	public void setPosterEndTime(String posterEndTime) {
		this.posterEndTime = posterEndTime;
	}

	public String getPosterTitle() {
		return posterTitle;
	}

	public void setPosterTitle(String posterTitle) {
		this.posterTitle = posterTitle;
	}

	public String getPosterAbstract() {
		return posterAbstract;
	}

	public void setAbstract(String posterAbstract) {
		this.posterAbstract = posterAbstract;
	}

	public String getPosterKeywords() {
		return posterKeywords;
	}

	public void setPosterKeywords(String posterKeywords) {
		this.posterKeywords = posterKeywords;
	}

	public String getPosterPresenterName() {
		return posterPresenterName;
	}

	public void setPosterPresenterName(String posterPresenterName) {
		this.posterPresenterName = posterPresenterName;
	}

	public String getPosterPresenterFirstName() {
		return posterPresenterFirstName;
	}

	public void setPosterPresenterFirstName(String posterPresenterFirstName) {
		this.posterPresenterFirstName = posterPresenterFirstName;
	}

	public String getPosterPresenterLastname() {
		return posterPresenterLastname;
	}

	public void setPosterPresenterLastname(String posterPresenterLastname) {
		this.posterPresenterLastname = posterPresenterLastname;
	}

	public String getPosterPresenterPosition() {
		return posterPresenterPosition;
	}

	public void setPosterPresenterPosition(String posterPresenterPosition) {
		this.posterPresenterPosition = posterPresenterPosition;
	}

	public String getPosterPresenterOrganization() {
		return posterPresenterOrganization;
	}

	public void setPosterPresenterOrganization(
			String posterPresenterOrganization) {
		this.posterPresenterOrganization = posterPresenterOrganization;
	}

	public String getPosterPresenterBiography() {
		return posterPresenterBiography;
	}

	public void setPosterPresenterBiography(String posterPresenterBiography) {
		this.posterPresenterBiography = posterPresenterBiography;
	}

	public String getPosterPresenterPhoto() {
		return posterPresenterPhoto;
	}

	public void setPosterPresenterPhoto(String posterPresenterPhoto) {
		this.posterPresenterPhoto = posterPresenterPhoto;
	}

	public String getPosterAuthorList() {
		return posterAuthorList;
	}

	public void setPosterAuthorList(String posterAuthorList) {
		this.posterAuthorList = posterAuthorList;
	}

	@Override
	public String getThumbnailURL(final String thumbWidth) {
		// Concatenates the config's poster location URL and the thumbnail file name directly,
		// adding no separator between them.
		return EventScribeApplication.getConfigInfo().getPosterLocationURL() + getThumbnailFilename(thumbWidth);
	}

	public String getThumbnailFilename(final String thumbWidth) {
		// For example, PID "P12" and width "0800" give "P12-0800px.png".
		return posterHarvesterPID + "-" + thumbWidth + "px.png";
	}
	
	public String getFilenameURL(AccountDetails presets,
			SettingsInfo settings, String settingsEventGroup,
			String posterThumbWidth, boolean useLocalStorage) {
		// Delegates to the ConfigInfo overload using the application-wide config, so callers that
		// pass nulls for the account and settings still get a full URL.
		return getFilenameURL(EventScribeApplication.getConfigInfo(), settingsEventGroup, posterThumbWidth, useLocalStorage);
	}
	
	public String getFilenameURL(ConfigInfo configInfo,
			String settingsEventGroup, String posterThumbWidth,
			boolean useLocalStorage) {
		// Builds location URL + "/" + "<PID>-<width>px.png"; this exact string is the cache key
		// used by posterDownloaded, downloadPoster, calculateDownloadedFiles and deleteDownloads,
		// so changing its shape changes which cached file they find.
		return configInfo.getPosterLocationURL() + "/" + getFilename(null, posterThumbWidth, false);
	}
	
	public String getFilename(String settingsEventGroup, final String thumbWidth,
			boolean useLocalStorage) {
		return posterHarvesterPID + "-" + thumbWidth + "px.png";
	}

	public String getModFilename(final String extPath) {
		// Gives the name "<PID>-MOD.png", built only from the harvester PID.
		return posterHarvesterPID + "-MOD.png";
	}


	/**
	 * The short-named getters and setters from here on read and write the same fields as the
	 * getPosterX and setPosterX methods, so the two naming styles stay interchangeable.
	 */
	public String getId() {
		return getPosterID();
	}

	public void setId(String id) {
		this.posterID = id;
	}

	public String getChangeToken() {
		return getPosterChangeToken();
	}

	public void setChangeToken(String token) {
		this.posterChangeToken = token;
	}

	public boolean bmpExists() {
		// Decides, through TextChecks.isYes on the stored flag string, whether a poster image is
		// available; toggleBookmark and calculateDownloadedFiles check it before touching images.
		return TextChecks.isYes(getPosterExists());
	}

	public String getNumber() {
		return getPosterNumber();
	}

	public void setNumber(String number) {
		this.posterNumber = number;
	}

	public String getDate() {
		return getPosterDate();
	}

	public void setDate(String date) {
		this.posterDate = date;
	}

	public String getStartTimeUNIX() {
		return getPosterStartTimeUNIX();
	}

	public String getStartTime() {
		return getPosterStartTime();
	}

	public String getEndTime() {
		return getPosterEndTime();
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmark) {
		bookmarked = bookmark;		
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPosterPresenterID() {
		return posterPresenterID;
	}

	public void setPosterPresenterID(String presenterID) {
		this.posterPresenterID = presenterID;
	}

	public String getPresenterPhotoFileName() {
		return posterPresenterPhoto;
	}

	public String getPresenterFullName() {
		return getPosterPresenterName();
	}

	public String getPresenterPosition() {
		return getPosterPresenterPosition();
	}

	public String getPresenterOrganization() {
		return getPosterPresenterOrganization();
	}

	public String getPresenterBiography() {
		return getPosterPresenterBiography();
	}

	public boolean posterDownloaded(final AccountDetails presets, final String posterThumbWidth) {
		// Reports true only when ImageCache returns a file for the full poster URL at the given
		// width.
		return ImageCache.getCachedFile(getFilenameURL(presets, null, null, posterThumbWidth, false)) != null;
	}
	
	public boolean posterDownloaded(final ConfigInfo configInfo, final String posterThumbWidth) {
		return ImageCache.getCachedFile(getFilenameURL(configInfo, null, posterThumbWidth, false)) != null;
	}

	public void downloadPoster(final AccountDetails presets) {
		// Takes image manager 1 from the registry; the same manager is asked whether the URL is
		// cached and is then asked to load it.
		ImageManager mImageManager = ImageManagerRegistry
				.getManager(1);
		// new Handler() binds to the calling thread's Looper, so this method must be called from a
		// thread that has one, such as the main thread.
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setHandler(new Handler()).setCacheInMemory(true).setCacheOnDisk(true)
				.build();

		String quality = NORMAL_QUALITY_POSTER;
		// Falls back to NORMAL_QUALITY_POSTER when the account's poster quality is blank, so the
		// width part of the file name is never empty.
		quality = TextChecks.defaultIfBlank(presets.getPosterQuality(), quality);

		// Checking the cache first avoids starting a second load for an image already stored in
		// memory or on disk.
		if (!mImageManager.isCached(getFilenameURL(presets, null, null, quality, false))) {
			mImageManager.loadWithOptions(getFilenameURL(presets, null, null, quality, false), imageOptions);
		}
	}

	public void toggleBookmark(final AccountDetails getCurrentUserInfo) {
		// Only the exact string "0" counts as not bookmarked; null or any other value is treated
		// as bookmarked and is cleared to "0".
		if ("0".equals(getBookmarked())) {
			toggleBookmark(getCurrentUserInfo, true);
		} else {
			toggleBookmark(getCurrentUserInfo, false);
		}
	}

	public void toggleBookmark(final AccountDetails getCurrentUserInfo, final boolean bmrked) {
		// Setting a bookmark also fetches the poster image when one exists; clearing a bookmark
		// never deletes downloaded files.
		if (bmrked) {
			setBookmarked("1");

			if (bmpExists()) {
				downloadPoster(getCurrentUserInfo);
			}
		} else {
			setBookmarked("0");
		}
	}

	public String getPosterTitleSorting() {
		return posterTitleSorting;
	}

	public void setPosterTitleSorting(String posterTitleSorting) {
		this.posterTitleSorting = posterTitleSorting;
	}

	public String getPosterSessionName() {
		return posterSessionName;
	}

	public void setPosterSessionName(String posterSessionName) {
		this.posterSessionName = posterSessionName;
	}

	public boolean hasAudio() {
		return TextChecks.isYes(posterHasAudio);
	}
	
	public String getPosterHasAudio() {
		return posterHasAudio;
	}

	public void setPosterHasAudio(String posterHasAudio) {
		this.posterHasAudio = posterHasAudio;
	}

	public String getPosterPresenterCity() {
		return posterPresenterCity;
	}

	public void setPosterPresenterCity(String posterPresenterCity) {
		this.posterPresenterCity = posterPresenterCity;
	}

	public String getPosterPresenterState() {
		return posterPresenterState;
	}

	public void setPosterPresenterState(String posterPresenterState) {
		this.posterPresenterState = posterPresenterState;
	}
	
	public String getPosterButtons() {
		return buttons;
	}

	public void setPosterButtons(String buttons) {
		this.buttons = buttons;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	
	public String getCityState() {
		String cityState;
		// For example, city "Springfield" and state "IL" give "Springfield, IL"; with only one of
		// them present that part is returned alone, and with neither the result is "" rather than
		// null.
		if (TextChecks.isNotEmptyText(posterPresenterCity) && TextChecks.isNotEmptyText(posterPresenterState)) {
			cityState = posterPresenterCity + ", " + posterPresenterState;
		} else if (TextChecks.isNotEmptyText(posterPresenterCity)) {
			cityState = posterPresenterCity;
		} else if (TextChecks.isNotEmptyText(posterPresenterState)) {
			cityState = posterPresenterState;
		} else {
			cityState = "";
		}
		return cityState;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHarvPresenterID() {
		return posterPresenterID;
	}

	public void setHarvPresenterID(String harvPresenterID) {
		this.posterPresenterID = harvPresenterID;
	}
	
	public String getEndUNIX() {
		return endUNIX;
	}

	public void setEndUNIX(String endUNIX) {
		this.endUNIX = endUNIX;
	}
	
	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
	
	public void setExists(String exists) {
		this.posterExists = exists;
	}
	
	public void setHarvPID(String harvPID) {
		this.posterHarvesterPID = harvPID;
	}
	
	public void setTrack(String track) {
		this.posterTrack = track;
	}
	
	public void setNumberNumeric(String numberNumeric) {
		this.posterNumberNumeric = numberNumeric;
	}
	
	public void setStartUNIX(String startUNIX) {
		this.posterStartTimeUNIX = startUNIX;
	}
	
	public void setStart(String start) {
		this.posterStartTime = start;
	}
	
	public void setEnd(String end) {
		this.posterEndTime = end;
	}
	
	public void setKeywords(String keywords) {
		this.posterKeywords = keywords;
	}
	
	public void setName(String name) {
		this.posterPresenterName = name;
	}
	
	public void setFn(String fn) {
		this.posterPresenterFirstName = fn;
	}
	
	public void setLn(String ln) {
		this.posterPresenterLastname = ln;
	}
	
	public void setPosition(String position) {
		this.posterPresenterPosition = position;
	}
	
	public void setOrg(String org) {
		this.posterPresenterOrganization = org;
	}
	
	public void setBiography(String bio) {
		this.posterPresenterBiography = bio;
	}
	
	public void setPhoto(String photo) {
		this.posterPresenterPhoto = photo;
	}
	
	public void setAuthorList(String authorList) {
		this.posterAuthorList = authorList;
	}
	
	public void setTitleSorting(String titleSorting) {
		// Removes every character that is not an ASCII letter, digit or space, so "Phase-2: Ä
		// study" becomes "Phase2  study"; a null argument throws NullPointerException.
		this.posterTitleSorting = titleSorting.replaceAll("[^A-Za-z0-9 ]", "");
	}
	
	public void setSession(String session) {
		this.posterSessionName = session;
	}
	
	public void setAudio(String audio) {
		this.posterHasAudio = audio;
	}
	
	public void setButtons(String buttons) {
		this.buttons = buttons;
	}
	
	public void setCity(String city) {
		this.posterPresenterCity = city;
	}
	
	public void setState(String state) {
		this.posterPresenterState = state;
	}
	
	@Override
	public String getAlphaNum() {
		// Exposes the display poster number as the alphanumeric key used for AlphaNumItem
		// ordering.
		return getPosterNumber();
	}

	public String getSynchStamp() {
		return synchStamp;
	}

	public void setSynchStamp(String stamp) {
		this.synchStamp = stamp;
	}

	public String getSyncPostData(AccountDetails currentUser) {
		// The field order here (event, client, account ID, poster ID, key, bookmark flag, first
		// name, last name, email) forms the "@@@"-joined payload, so reordering these adds changes
		// the resulting string.
		List<String> data = new ArrayList<String>();

		data.add(currentUser.getAppEventID());
		data.add(currentUser.getAppClientID());
		data.add(currentUser.getAccountID());
		data.add(posterID);
		data.add(currentUser.getAccountKey());
		data.add(bookmarked);
		data.add(currentUser.getAccountFirstName());
		data.add(currentUser.getAccountLastName());
		data.add(currentUser.getAccountEmail());

		return TextUtils.join("@@@", data);
	}
	
	public String getSyncPostNotesData(AccountDetails currentUser) {
		// Uses a different field order from getSyncPostData, ending with poster ID and notes, so
		// the two payload builders cannot share one list.
		List<String> data = new ArrayList<String>();

		data.add(currentUser.getAccountID());
		data.add(currentUser.getAccountFirstName());
		data.add(currentUser.getAccountLastName());
		data.add(currentUser.getAccountKey());
		data.add(currentUser.getAccountEmail());
		data.add(currentUser.getAppClientID());
		data.add(currentUser.getAppEventID());
		data.add(posterID);
		data.add(notes);

		return TextUtils.join("@@@", data);
	}
	
	public String getSpeakerBookmarked() {
		return speakerBookmarked;
	}

	public void setSpeakerBookmarked(String speakerBookmarked) {
		this.speakerBookmarked = speakerBookmarked;
	}

	public File getMp3() {
		// The audio file lives directly in the app's internal files directory as "<PID>.mp3"; the
		// File object is created whether or not the file exists.
		File f = new File(EventScribeApplication.getInstance().getFilesDir().toString() + "/" + 
											getPosterHarvesterPID() + ".mp3");
		return f;
	}

	public boolean isMp3Downloaded() {
		return getMp3().exists();
	}

	public void calculateDownloadedFiles(final ConfigInfo configInfo, final String posterThumbWidth) {
		// Sums the sizes in bytes of the local mp3, counted only when the poster has audio, and of
		// the cached poster image, counted only when an image exists and is cached; the total is
		// stored through setFilesize.
		long size = 0;
		if (hasAudio() && isMp3Downloaded()) {
			size += getMp3().length();
		}

		if (bmpExists()) {
			if (posterDownloaded(configInfo, posterThumbWidth)) {
				// Passes nulls to the AccountDetails overload, which builds the URL from the
				// application-wide config rather than from the configInfo argument used in the
				// check above.
				File image = ImageCache.getCachedFile(getFilenameURL(null, null, null, posterThumbWidth, false));
				if (image != null && image.exists()) {
					size += image.length();
				}
			}
		}

		setFilesize(size);
	}
	
	public String getAudioUri(final ConfigInfo configInfo) {
		File mp3 = new File(EventScribeApplication.getInstance()
				.getFilesDir().toString()
				+ "/" + getPosterHarvesterPID() + ".mp3");
		String audioUri = "";
		if (mp3.exists()) {
			audioUri = "file://" + mp3.getAbsolutePath();
		} else if (TextChecks.isNotEmptyText(configInfo.getPosterLocationURL())) {
			audioUri = configInfo.getPosterLocationURL() + "/" + getPosterHarvesterPID() + ".mp3";
		} else {
			audioUri = "http://cdn.example/" + getPosterHarvesterPID() + ".mp3";
		}
		return audioUri;
	}

	public String getTitle() {
		return posterTitle;
	}

	public void setTitle(String title) {
		this.posterTitle = title;
	}

	public boolean hasHandout() {
		// True whenever the handout string is non-empty text according to TextChecks.
		return TextChecks.isNotEmptyText(getHandout());
	}
	
	public String getHandout() {
		return handout;
	}

	public void setHandout(String handout) {
		this.handout = handout;
	}
	
	private long filesize;

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public boolean deleteDownloads(final ConfigInfo configInfo, final String posterThumbWidth) {
		// Starts as true, so when neither the mp3 nor the cached image exists the method reports
		// success without deleting anything.
		boolean successfullyDeleted = true;

		// delete mp3
		File mp3 = getMp3();
		if (mp3 != null && mp3.exists()) {
			// The flag follows delete(), so a failed delete leaves it false.
			// The image result below is combined with the mp3 result, so either failure is kept.
			successfullyDeleted = mp3.delete();
		}

		// delete the cached image
		File image = ImageCache.getCachedFile(getFilenameURL(configInfo, null, posterThumbWidth, false));
		if (image != null && image.exists()) {
			// Calling delete() before the && keeps the image deletion from being skipped after a
			// failed mp3 delete; for example, if the mp3 is deleted and the image delete fails,
			// the result is false.
			successfullyDeleted = image.delete() && successfullyDeleted;
		}

		return successfullyDeleted;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	
	public String getPresenterPhotoUri() {
		String uri = "";
		// With photoUrl set, the result is photoUrl + "/" + photo file name; otherwise the photo
		// file name is appended to a fixed base path.
		if (TextChecks.isNotEmptyText(photoUrl)) {
			uri = photoUrl + "/" + posterPresenterPhoto;
		} else {
			uri = "http://photos.example/Uploads/photos/" + getPresenterPhotoFileName();
		}
		return uri;
	}
	
	public String getBadges() {
		return badges;
	}

	public void setBadges(String badges) {
		this.badges = badges;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setRoom(String room) {
		this.room = room;
	}
	
	public String getRoom() {
		return room;
	}

	public String getBuildCodeFilter() {
		return buildCodeFilter;
	}

	public void setBuildCodeFilter(String buildCodeFilter) {
		this.buildCodeFilter = buildCodeFilter;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	@Override
	public int compareTo(PosterData another) {
		// numeric poster numbers compare as integers, otherwise as text
		String thisNumeric = this.getPosterNumberNumeric() != null ? this.getPosterNumberNumeric() : "";
		// A null numeric poster number is treated as "", which makes it fail parseInt below
		// whenever the other side differs.
		String otherNumeric = another.getPosterNumberNumeric() != null ? another.getPosterNumberNumeric() : "";
		// For example, "9" and "10" differ as text, parse to 9 and 10, and return -1, so 9 sorts
		// first; "09" and "9" also differ but parse to equal values and return 0.
		if (thisNumeric.compareTo(otherNumeric) != 0) {
			int thisNumber;
			int otherNumber;
			try {
				thisNumber = Integer.parseInt(thisNumeric);
				otherNumber = Integer.parseInt(otherNumeric);
			} catch (NumberFormatException e) {
				// If either side is not a valid int, such as "12a" or "", the two strings are
				// compared as text ignoring case.
				return thisNumeric.compareToIgnoreCase(otherNumeric);
			}
			return thisNumber - otherNumber;
		}
		
		new AlphaNumComparator();
		// Reached only when both numeric strings are equal, including when both are null; the
		// order is then decided by AlphaNumComparator on the two items.
		return AlphaNumComparator.compareAlphaNum(this, another);
	}

	
}
