/*
 * Keeps one event's settings as a database row: ORMLite maps each annotated field to the column
 * named in its annotation, and Lombok's @Data supplies getters, setters, equals, hashCode and
 * toString for the raw text. The hand-written methods turn that text into typed values: flags
 * through TextChecks.isYes, numbers parsed with 0 when absent or unreadable, colours through
 * ColorUtils with a fixed fallback, and '|' or comma lists into an array or an ordered map. The
 * parsed eventJson is the only shared state: getEventJson fills a transient cache on first use and
 * setEventJson empties it, so the stored text must change through setEventJson for later reads to
 * see it. Where a hand-written method has the name Lombok would give a getter, as
 * getHomeScreenVersion or getEventJson, Lombok generates none, so the typed method is the only
 * getter for that field.
 */
package com.velnevio.mydefaultpname.config;

import android.content.res.Resources;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ColorUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;

import lombok.Data;

/**
 * The event's configuration, downloaded from the event's server (EventInfoRequest, parsed by
 * EventInfoHandler) and stored one row per event. The server sends every value as text: flags
 * hold "1" or "Yes" when set, and are read through the boolean methods named like them; the JSON
 * blobs (eventJson and the menu JSON) are kept as text and parsed where they are read.
 */
@Data
public class ConfigInfo implements Serializable {

	/**
	 * A fixed value stops Java serialization from deriving one from the class shape, so a
	 * ConfigInfo serialized before a field was added still reads back, with the new field arriving
	 * as null.
	 */
	private static final long serialVersionUID = -6135027164253940311L;

	/**
	 * ORMLite assigns this on insert; until then it holds 0. Rows are told apart by this number,
	 * since appEventID carries no unique constraint here.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/**
	 * Lombok's equals and hashCode cover this and every other non-transient field, id included,
	 * and skip parsedEventJson, so a filled cache never makes two otherwise equal rows unequal.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "eventName")
	private String eventName;

	@DatabaseField(columnName = "eventWebsite")
	private String eventWebsite;

	@DatabaseField(columnName = "serverUrl")
	private String serverUrl;

	@DatabaseField(columnName = "accountUpdateUrl")
	private String accountUpdateUrl;

	/**
	 * Read as a number only through getHomeScreenVersion; because that method exists, Lombok adds
	 * no String getter here, while the generated setter still takes text.
	 */
	@DatabaseField(columnName = "homeScreenVersion")
	private String homeScreenVersion;

	@DatabaseField(columnName = "homeScreenUrl")
	private String homeScreenUrl;

	@DatabaseField(columnName = "altHomeScreenUrl")
	private String altHomeScreenUrl;

	@DatabaseField(columnName = "dev1HomeScreenUrl")
	private String dev1HomeScreenUrl;

	@DatabaseField(columnName = "dev2HomeScreenUrl")
	private String dev2HomeScreenUrl;

	/**
	 * Raw colour text; getNavigationBackgroundColor and getNavigationForegroundColor turn this and
	 * navFgColor into colour ints, while the Lombok getters return the text as stored.
	 */
	@DatabaseField(columnName = "navBgColor")
	private String navBgColor;

	@DatabaseField(columnName = "navFgColor")
	private String navFgColor;

	@DatabaseField(columnName = "timezone")
	private String timezone;

	@DatabaseField(columnName = "photoCDN")
	private String photoCDN;

	/**
	 * Lombok generates neither getter nor setter for this field because getEventJson and
	 * setEventJson are written by hand. ORMLite sets the field directly when loading, on a fresh
	 * object whose cache is still empty.
	 */
	@DatabaseField(columnName = "eventJson")
	private String eventJson;

	@DatabaseField(columnName = "menusJson")
	private String menusJson;

	@DatabaseField(columnName = "presentationJson")
	private String presentationJson;

	@DatabaseField(columnName = "presenterJson")
	private String presenterJson;

	@DatabaseField(columnName = "posterJson")
	private String posterJson;

	@DatabaseField(columnName = "speakerJson")
	private String speakerJson;

	@DatabaseField(columnName = "appUserJson")
	private String appUserJson;

	/**
	 * Handed to MissionsData.parse by getMissions on every call.
	 */
	@DatabaseField(columnName = "missionJson")
	private String missionJson;

	@DatabaseField(columnName = "meetingPlannerAppUserSecondaryMenuJson")
	private String meetingPlannerAppUserSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerPresentationSecondaryMenuJson")
	private String meetingPlannerPresentationSecondaryMenuJson;

	@DatabaseField(columnName = "meetingPlannerSpeakerSecondaryMenuJson")
	private String meetingPlannerSpeakerSecondaryMenuJson;

	@DatabaseField(columnName = "labels")
	private String labels;

	@DatabaseField(columnName = "hamburgerLabels")
	private String hamburgerLabels;

	@DatabaseField(columnName = "tasksText")
	private String tasksText;

	@DatabaseField(columnName = "presZip")
	private String presZip;

	@DatabaseField(columnName = "posterZip")
	private String posterZip;

	@DatabaseField(columnName = "speakerZip")
	private String speakerZip;

	@DatabaseField(columnName = "appUserZip")
	private String appUserZip;

	@DatabaseField(columnName = "teamMemberZip")
	private String teamMemberZip;

	@DatabaseField(columnName = "scheduleZip")
	private String scheduleZip;

	@DatabaseField(columnName = "uto")
	private String uto;

	@DatabaseField(columnName = "bcfo")
	private String bcfo;

	@DatabaseField(columnName = "incLearningObj")
	private String incLearningObj;

	@DatabaseField(columnName = "incDisclo")
	private String incDisclo;

	@DatabaseField(columnName = "incAuthorList")
	private String incAuthorList;

	/**
	 * When this is blank, getInsuffienctAccessMessage uses the app's general message instead.
	 */
	@DatabaseField(columnName = "noSlideAccessMessage")
	private String noSlideAccessMessage;

	@DatabaseField(columnName = "slideFmt")
	private String slideFmt;

	@DatabaseField(columnName = "slideDownloads")
	private String slideDownloads;

	@DatabaseField(columnName = "posterEventId")
	private String posterEventId;

	@DatabaseField(columnName = "posterClientId")
	private String posterClientId;

	@DatabaseField(columnName = "posterLocationURL")
	private String posterLocationURL;

	@DatabaseField(columnName = "posterAudio")
	private String posterAudio;

	/**
	 * Comma list of numeric keys and labels, turned into an ordered map by
	 * getPosterPresenterFilterMap.
	 */
	@DatabaseField(columnName = "posterPresenterFilters")
	private String posterPresenterFilters;

	@DatabaseField(columnName = "posterPresenterRoleLabel")
	private String posterPresenterRoleLabel;

	@DatabaseField(columnName = "posterQRscanner")
	private String posterQRscanner;

	@DatabaseField(columnName = "posterSort")
	private String posterSort;

	@DatabaseField(columnName = "showPosterImages")
	private String showPosterImages;

	@DatabaseField(columnName = "showPosterPresenters")
	private String showPosterPresenters;

	@DatabaseField(columnName = "showPosterSessions")
	private String showPosterSessions;

	@DatabaseField(columnName = "showPosterPhotos")
	private String showPosterPhotos;

	@DatabaseField(columnName = "leaderboardURL")
	private String leaderboardURL;

	@DatabaseField(columnName = "whosWhoURL")
	private String whosWhoURL;

	@DatabaseField(columnName = "whosWhoMode")
	private String whosWhoMode;

	@DatabaseField(columnName = "whosWhoLabel")
	private String whosWhoLabel;

	@DatabaseField(columnName = "faq")
	private String faq;

	@DatabaseField(columnName = "arsUrl")
	private String arsUrl;

	@DatabaseField(columnName = "exMapImage")
	private String exMapImage;

	@DatabaseField(columnName = "exMapDim")
	private String exMapDim;

	@DatabaseField(columnName = "exFloorFont")
	private String exFloorFont;

	@DatabaseField(columnName = "exFloorFontCo")
	private String exFloorFontCo;

	@DatabaseField(columnName = "exFloorTextColor")
	private String exFloorTextColor;

	@DatabaseField(columnName = "exhibitorColors")
	private String exhibitorColors;

	@DatabaseField(columnName = "exMapLogoMode")
	private String exMapLogoMode;

	@DatabaseField(columnName = "exMapNameMode")
	private String exMapNameMode;

	@DatabaseField(columnName = "expoBrowseByImages")
	private String expoBrowseByImages;

	@DatabaseField(columnName = "expoMenu")
	private String expoMenu;

	@DatabaseField(columnName = "expoText")
	private String expoText;

	@DatabaseField(columnName = "phoneExpoMap")
	private String phoneExpoMap;

	@DatabaseField(columnName = "checkInQRFormat")
	private String checkInQRFormat;

	/**
	 * The column is spelled checkinMagnetTaskID while the field, and so the Lombok getter
	 * getCheckInMagnetTaskID, has a capital I; anything that names the column must use the
	 * column's spelling.
	 */
	@DatabaseField(columnName = "checkinMagnetTaskID")
	private String checkInMagnetTaskID;

	/**
	 * Column and field differ in case here too, as for checkinMagnetTaskID above.
	 */
	@DatabaseField(columnName = "checkinPlannerSync")
	private String checkInPlannerSync;

	/**
	 * Same difference in case between column and field.
	 */
	@DatabaseField(columnName = "checkinMagnetSync")
	private String checkInMagnetSync;

	/**
	 * Read as milliseconds only through getCheckInMessageTime, which takes the place of the Lombok
	 * String getter.
	 */
	@DatabaseField(columnName = "checkInMessageTime")
	private String checkInMessageTime;

	@DatabaseField(columnName = "globalCheckInRule")
	private String globalCheckInRule;

	@DatabaseField(columnName = "sponsor1")
	private String sponsor1;

	@DatabaseField(columnName = "sponsor2")
	private String sponsor2;

	@DatabaseField(columnName = "sponsor3")
	private String sponsor3;

	@DatabaseField(columnName = "submenuSpot1")
	private String submenuSpot1;

	@DatabaseField(columnName = "submenuSpot2")
	private String submenuSpot2;

	@DatabaseField(columnName = "submenuSpot3")
	private String submenuSpot3;

	@DatabaseField(columnName = "submenuSpot4")
	private String submenuSpot4;

	@DatabaseField(columnName = "submenuSpot5")
	private String submenuSpot5;

	@DatabaseField(columnName = "audioIntro")
	private String audioIntro;

	@DatabaseField(columnName = "appUserAccessLevels")
	private String appUserAccessLevels;

	@DatabaseField(columnName = "appUserImageFlag")
	private String appUserImageFlag;

	@DatabaseField(columnName = "byDaySorting")
	private String byDaySorting;

	@DatabaseField(columnName = "calenderInstructions")
	private String calenderInstructions;

	@DatabaseField(columnName = "customPresFields")
	private String customPresFields;

	@DatabaseField(columnName = "presNumberFormat")
	private String presNumberFormat;

	@DatabaseField(columnName = "sessionNumberFormat")
	private String sessionNumberFormat;

	@DatabaseField(columnName = "sessionProfilePage")
	private String sessionProfilePage;

	@DatabaseField(columnName = "presSharingUrl")
	private String presSharingUrl;

	/**
	 * Any non-empty text here makes hasQuestionImageTint return true, readable as a colour or not.
	 */
	@DatabaseField(columnName = "questionImageTint")
	private String questionImageTint;

	/**
	 * Comma list of numeric keys and labels, turned into an ordered map by getSpeakerFilterMap.
	 */
	@DatabaseField(columnName = "speakerFilters")
	private String speakerFilters;

	@DatabaseField(columnName = "teamMemberBrowseByLabel")
	private String teamMemberBrowseByLabel;

	@DatabaseField(columnName = "skipAudioAutoPlay")
	private String skipAudioAutoPlay;

	@DatabaseField(columnName = "rateAppProps")
	private String rateAppProps;

	@DatabaseField(columnName = "facebookURL")
	private String facebookURL;

	@DatabaseField(columnName = "twitterURL")
	private String twitterURL;

	@DatabaseField(columnName = "instagramURL")
	private String instagramURL;

	@DatabaseField(columnName = "linkedInURL")
	private String linkedInURL;

	@DatabaseField(columnName = "twitterHashtag")
	private String twitterHashtag;

	@DatabaseField(columnName = "twitterTextExhibitor")
	private String twitterTextExhibitor;

	@DatabaseField(columnName = "twitterTextPhoto")
	private String twitterTextPhoto;

	@DatabaseField(columnName = "twitterTextPoster")
	private String twitterTextPoster;

	@DatabaseField(columnName = "twitterTextPresentation")
	private String twitterTextPresentation;

	@DatabaseField(columnName = "twitterTextPresenter")
	private String twitterTextPresenter;

	@DatabaseField(columnName = "frontMatterTitle")
	private String frontMatterTitle;

	@DatabaseField(columnName = "frontMatterText")
	private String frontMatterText;

	@DatabaseField(columnName = "frontMatterButton")
	private String frontMatterButton;

	@DatabaseField(columnName = "termsConditionsTitle")
	private String termsConditionsTitle;

	@DatabaseField(columnName = "termsConditionsText")
	private String termsConditionsText;

	@DatabaseField(columnName = "termsConditionsButton")
	private String termsConditionsButton;

	@DatabaseField(columnName = "labelBrowseByPosterDay")
	private String labelBrowseByPosterDay;

	@DatabaseField(columnName = "labelBrowseByPosterNumber")
	private String labelBrowseByPosterNumber;

	@DatabaseField(columnName = "labelBrowseByPosterSession")
	private String labelBrowseByPosterSession;

	@DatabaseField(columnName = "labelBrowseByPresentationNumber")
	private String labelBrowseByPresentationNumber;

	@DatabaseField(columnName = "labelEducationSection")
	private String labelEducationSection;

	@DatabaseField(columnName = "labelFacebook")
	private String labelFacebook;

	@DatabaseField(columnName = "labelFriends")
	private String labelFriends;

	@DatabaseField(columnName = "labelMyPlan")
	private String labelMyPlan;

	@DatabaseField(columnName = "labelPhoto")
	private String labelPhoto;

	@DatabaseField(columnName = "labelPosterBookmarked")
	private String labelPosterBookmarked;

	@DatabaseField(columnName = "labelPosterDwonloaded")
	private String labelPosterDwonloaded;

	@DatabaseField(columnName = "labelPosterTitle")
	private String labelPosterTitle;

	@DatabaseField(columnName = "labelPosterTrack")
	private String labelPosterTrack;

	@DatabaseField(columnName = "labelPresentationSection")
	private String labelPresentationSection;

	@DatabaseField(columnName = "labelPresentationTitles")
	private String labelPresentationTitles;

	@DatabaseField(columnName = "labelSearchByCourse")
	private String labelSearchByCourse;

	@DatabaseField(columnName = "labelSearchByDay")
	private String labelSearchByDay;

	@DatabaseField(columnName = "labelSearchBySpeaker")
	private String labelSearchBySpeaker;

	@DatabaseField(columnName = "labelSearchByTrack")
	private String labelSearchByTrack;

	@DatabaseField(columnName = "labelSocial")
	private String labelSocial;

	@DatabaseField(columnName = "labelTwitter")
	private String labelTwitter;

	/**
	 * updateTimer1 to updateTimer5 are read by getUpdateTimer with the numbers 1 to 5; Lombok
	 * still generates a plain String getter for each.
	 */
	@DatabaseField(columnName = "updateTimer1")
	private String updateTimer1;

	@DatabaseField(columnName = "updateTimer2")
	private String updateTimer2;

	@DatabaseField(columnName = "updateTimer3")
	private String updateTimer3;

	@DatabaseField(columnName = "updateTimer4")
	private String updateTimer4;

	@DatabaseField(columnName = "updateTimer5")
	private String updateTimer5;

	@DatabaseField(columnName = "glanceRooms")
	private String glanceRooms;

	@DatabaseField(columnName = "glanceBuildCodeFilter")
	private String glanceBuildCodeFilter;

	/**
	 * Pipe-separated text, split into an array by getPrivateBuildCode.
	 */
	@DatabaseField(columnName = "privateBuildCodes")
	private String privateBuildCodes;

	@DatabaseField(columnName = "INetKa")
	private String iNetKa;

	@DatabaseField(columnName = "universalSearchEnabled")
	private String universalSearchEnabled;

	@DatabaseField(columnName = "hasPresentations")
	private String hasPresentations;

	@DatabaseField(columnName = "hasPosters")
	private String hasPosters;

	@DatabaseField(columnName = "hasExhibitors")
	private String hasExhibitors;

	@DatabaseField(columnName = "hasAttendees")
	private String hasAttendees;

	@DatabaseField(columnName = "hasAppUsers")
	private String hasAppUsers;

	@DatabaseField(columnName = "hasSurveys")
	private String hasSurveys;

	@DatabaseField(columnName = "hasTasks")
	private String hasTasks;

	@DatabaseField(columnName = "hasDocumentData")
	private String hasDocumentData;

	@DatabaseField(columnName = "hasVersionedSlides")
	private String hasVersionedSlides;

	@DatabaseField(columnName = "hasNotifications")
	private String hasNotifications;

	@DatabaseField(columnName = "hasSuperSessions")
	private String hasSuperSessions;

	@DatabaseField(columnName = "hasPresentationNumbers")
	private String hasPresentationNumbers;

	@DatabaseField(columnName = "hasSearchByDate")
	private String hasSearchByDate;

	@DatabaseField(columnName = "hasWhosWho")
	private String hasWhosWho;

	@DatabaseField(columnName = "hasNextGenVersion")
	private String hasNextGenVersion;

	@DatabaseField(columnName = "hasAudienceResponseSystem")
	private String hasAudienceResponseSystem;

	@DatabaseField(columnName = "hasSocial")
	private String hasSocial;

	@DatabaseField(columnName = "suppressCalSync")
	private String suppressCalSync;

	@DatabaseField(columnName = "suppressCamera")
	private String suppressCamera;

	@DatabaseField(columnName = "suppressShareUrl")
	private String suppressShareUrl;

	@DatabaseField(columnName = "supressSharing")
	private String supressSharing;

	@DatabaseField(columnName = "killTraffic")
	private String killTraffic;

	@DatabaseField(columnName = "noExHub")
	private String noExHub;

	@DatabaseField(columnName = "enforceStrictSessions")
	private String enforceStrictSessions;

	@DatabaseField(columnName = "hideExLogos")
	private String hideExLogos;

	@DatabaseField(columnName = "hideAppUserEmail")
	private String hideAppUserEmail;

	@DatabaseField(columnName = "hideAppUserPhone")
	private String hideAppUserPhone;

	@DatabaseField(columnName = "hideUserEmailReq")
	private String hideUserEmailReq;

	@DatabaseField(columnName = "showAAGlance")
	private String showAAGlance;

	@DatabaseField(columnName = "showAttendeeOrg")
	private String showAttendeeOrg;

	@DatabaseField(columnName = "showAudio")
	private String showAudio;

	@DatabaseField(columnName = "showBrowseByPosterDay")
	private String showBrowseByPosterDay;

	@DatabaseField(columnName = "showBrowseByPosterNumber")
	private String showBrowseByPosterNumber;

	@DatabaseField(columnName = "showBrowseByPosterPresenter")
	private String showBrowseByPosterPresenter;

	@DatabaseField(columnName = "showBrowseByPresentationNumber")
	private String showBrowseByPresentationNumber;

	@DatabaseField(columnName = "showBrowsebyDateTime")
	private String showBrowsebyDateTime;

	@DatabaseField(columnName = "showBrowsebyTopic")
	private String showBrowsebyTopic;

	@DatabaseField(columnName = "showCourses")
	private String showCourses;

	@DatabaseField(columnName = "showDownloadedPosters")
	private String showDownloadedPosters;

	/**
	 * Read as a boolean through showExBooths(), which ExhibitorListFrag passes into each
	 * ExhibitorSearchAdapter it builds.
	 */
	@DatabaseField(columnName = "showExBooths")
	private String showExBooths;

	@DatabaseField(columnName = "showExhibitorSendInfo")
	private String showExhibitorSendInfo;

	@DatabaseField(columnName = "showHappeningNow")
	private String showHappeningNow;

	@DatabaseField(columnName = "showPosterFavs")
	private String showPosterFavs;

	@DatabaseField(columnName = "showPosterHN")
	private String showPosterHN;

	@DatabaseField(columnName = "showPosterTimes")
	private String showPosterTimes;

	@DatabaseField(columnName = "showPosterTracks")
	private String showPosterTracks;

	@DatabaseField(columnName = "showPresAbstractBanner")
	private String showPresAbstractBanner;

	@DatabaseField(columnName = "showSessions")
	private String showSessions;

	@DatabaseField(columnName = "showSpeakerBios")
	private String showSpeakerBios;

	@DatabaseField(columnName = "showSpeakerPhotos")
	private String showSpeakerPhotos;

	@DatabaseField(columnName = "showThumbsPage")
	private String showThumbsPage;

	@DatabaseField(columnName = "showTracks")
	private String showTracks;

	/** The parsed eventJson, kept until eventJson is set again; not stored. */
	private transient EventJson parsedEventJson;

	/**
	 * ORMLite creates each row it reads through a no-argument constructor and then sets the
	 * fields, so this one must stay when others are added.
	 */
	public ConfigInfo() { }

	/**
	 * Never null: an empty or unparsable eventJson gives an empty EventJson (see EventJson.parse).
	 */
	public EventJson getEventJson() {
		// Parsed at most once per eventJson value: the cache stays filled until setEventJson
		// clears it. After Java deserialization the transient cache is null, so the first call
		// parses the restored text again.
		if (parsedEventJson == null) {
			parsedEventJson = EventJson.parse(eventJson);
		}
		return parsedEventJson;
	}

	/**
	 * Unlike getEventJson, nothing is cached here: missionJson goes to MissionsData.parse on each
	 * call, so a caller that needs the result twice should keep it.
	 */
	public com.velnevio.mydefaultpname.missions.MissionsData getMissions() { return com.velnevio.mydefaultpname.missions.MissionsData.parse(missionJson); }

	public void setEventJson(String eventJson) {
		this.eventJson = eventJson;
		// Clearing the cache makes the next getEventJson parse the new text; without it the object
		// parsed from the old text would keep being returned.
		this.parsedEventJson = null;
	}

	/**
	 * 1 for the classic home screen, 2 or more for the tile wall. Empty or unreadable gives 0.
	 */
	public int getHomeScreenVersion() {
		try {
			// Trimming lets " 2 " read as 2. A null field makes trim throw NullPointerException
			// and "2.5" makes parseInt throw NumberFormatException; catching Exception turns both
			// into 0.
			return Integer.parseInt(homeScreenVersion.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public int getNavigationForegroundColor() {
		// navFgColor goes to ColorUtils with "#FFFFFF" as the fallback text; the background below
		// passes "#57A2E2", the same fallback getQuestionImageTint uses.
		return ColorUtils.parseColorOrFallback(navFgColor, "#FFFFFF");
	}

	public int getNavigationBackgroundColor() {
		return ColorUtils.parseColorOrFallback(navBgColor, "#57A2E2");
	}

	/**
	 * Milliseconds between background refreshes of one kind of data: 1 analytics, 2 presentations,
	 * 3 posters, 4 exhibitors, 5 attendees (updateTimer1 to updateTimer5). Empty or unreadable gives
	 * 0, so the refresh is always due.
	 */
	public long getUpdateTimer(int timer) {
		// Stays null for any number outside 1 to 5, such as 0 or 6, so such a call ends in the
		// catch below and returns 0.
		String value = null;
		switch (timer) {
			case 1:
				value = updateTimer1;
				break;
			case 2:
				value = updateTimer2;
				break;
			case 3:
				value = updateTimer3;
				break;
			case 4:
				value = updateTimer4;
				break;
			case 5:
				value = updateTimer5;
				break;
		}
		try {
			// Example: updateTimer4 = "600000" gives 600000 for exhibitors, while updateTimer4 =
			// "10 min" throws NumberFormatException and gives 0.
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	/**
	 * How long, in milliseconds, a check-in result stays on screen before the scanner moves on.
	 * Empty or unreadable gives 0.
	 */
	public long getCheckInMessageTime() {
		try {
			// Same scheme as getUpdateTimer: "3000" gives 3000, while null or non-numeric text
			// gives 0 through the catch.
			return Long.parseLong(checkInMessageTime.trim());
		} catch (Exception e) {
			return 0L;
		}
	}

	/**
	 * The build codes of private presentations, sent separated by '|' like the account's own
	 * codes. Null gives an empty array.
	 */
	public String[] getPrivateBuildCode() {
		if (privateBuildCodes != null) {
			// split takes a regular expression, in which a bare '|' matches the empty string and
			// would split between every character, so the pipe is escaped. "A|B" gives {"A", "B"};
			// "A||B" keeps an empty middle entry, while String.split drops trailing empty entries,
			// as in "A|B|".
			return privateBuildCodes.split("\\|");
		}
		// A new empty array rather than null, so callers can loop over the result directly.
		return new String[0];
	}

	/** The footer filters of the poster presenter list, key to label (see parseFilterMap). */
	public LinkedHashMap<String, String> getPosterPresenterFilterMap() {
		// Each call builds a new map from the field's current text.
		return parseFilterMap(posterPresenterFilters);
	}

	/** The footer filters of the speaker list, key to label (see parseFilterMap). */
	public LinkedHashMap<String, String> getSpeakerFilterMap() {
		return parseFilterMap(speakerFilters);
	}

	/**
	 * Filters are sent like the container's: alternating numeric keys and labels, for example
	 * "0,All,1,Featured" gives {0=All, 1=Featured} in that order. Non-numeric entries are skipped.
	 */
	private static LinkedHashMap<String, String> parseFilterMap(String filters) {
		// LinkedHashMap keeps the keys in the order they appear in the text.
		final LinkedHashMap<String, String> filtersMap = new LinkedHashMap<String, String>();
		// Null or empty text gives the empty map rather than null.
		if (!TextChecks.isNotEmptyText(filters)) {
			return filtersMap;
		}
		final String[] split = filters.split(",");
		// Testing i + 1 < length guarantees a label follows each candidate key, so a trailing key
		// without a label is dropped: "0,All,1" gives {0=All}.
		for (int i = 0; i + 1 < split.length; i++) {
			try {
				// Parsed only to test that the entry is an int; the key is stored as its trimmed
				// text, so " 1 " is stored as "1". Text such as "1.5", or a number beyond int
				// range, is not a key.
				Integer.parseInt(split[i].trim());
				// A repeated key replaces the earlier label but keeps the place of its first
				// appearance in the order.
				filtersMap.put(split[i].trim(), split[i + 1].trim());
				// Skips the label just used, so with the loop's own increment the next look is at
				// the entry after it. Trace for "0,All,x,1,Featured": i=0 stores 0=All and moves
				// to 2; "x" fails and i moves to 3; i=3 stores 1=Featured; i=5 ends the loop.
				i++;
			} catch (NumberFormatException n) {
				// non-numeric entries are not keys, skip them
			}
		}
		return filtersMap;
	}

	public boolean showPosterPresenters() {
		// Like each flag method in this class, it reads its text field through TextChecks.isYes;
		// Lombok's getShowPosterPresenters still returns the raw text.
		return TextChecks.isYes(showPosterPresenters);
	}

	public boolean hasQuestionImageTint() {
		// A presence test only: any non-empty text counts, whether or not it reads as a colour.
		return TextChecks.isNotEmptyText(questionImageTint);
	}

	/** The tint of the onboarding question images; callers check hasQuestionImageTint first. */
	public int getQuestionImageTint() {
		// Passes "#57A2E2" as the ColorUtils fallback, the same as the navigation background.
		return ColorUtils.parseColorOrFallback(questionImageTint, "#57A2E2");
	}

	public boolean isUniversalSearchEnabled() {
		return TextChecks.isYes(universalSearchEnabled);
	}

	/**
	 * The message shown when the account's access level does not cover the slides: the event's
	 * own text, or the app's general one when the event sets none.
	 */
	public String getInsuffienctAccessMessage(Resources resources) {
		// Both arguments are evaluated before the call, so the string resource is looked up even
		// when the event supplies its own message, and resources must not be null.
		return TextChecks.defaultIfBlank(noSlideAccessMessage, resources.getString(R.string.access_level_error_message));
	}

	public boolean hasPresentations() {
		// Each has... method from here down tests one feature flag; a new flag needs a field with
		// its column plus a method of this shape.
		return TextChecks.isYes(hasPresentations);
	}

	public boolean hasPosters() {
		return TextChecks.isYes(hasPosters);
	}

	public boolean hasExhibitors() {
		// hasExhibitors and noExHub are separate fields, each read by its own method with no link
		// between them.
		return TextChecks.isYes(hasExhibitors);
	}

	public boolean hasAttendees() {
		return TextChecks.isYes(hasAttendees);
	}

	public boolean hasAppUsers() {
		return TextChecks.isYes(hasAppUsers);
	}

	public boolean hasSurveys() {
		return TextChecks.isYes(hasSurveys);
	}

	public boolean hasTasks() {
		return TextChecks.isYes(hasTasks);
	}

	public boolean hasDocumentData() {
		return TextChecks.isYes(hasDocumentData);
	}

	public boolean hasVersionedSlides() {
		return TextChecks.isYes(hasVersionedSlides);
	}

	public boolean hasNotifications() {
		return TextChecks.isYes(hasNotifications);
	}

	public boolean hasSuperSessions() {
		return TextChecks.isYes(hasSuperSessions);
	}

	public boolean hasPresentationNumbers() {
		return TextChecks.isYes(hasPresentationNumbers);
	}

	public boolean hasSearchByDate() {
		return TextChecks.isYes(hasSearchByDate);
	}

	public boolean hasWhosWho() {
		return TextChecks.isYes(hasWhosWho);
	}

	public boolean hasNextGenVersion() {
		return TextChecks.isYes(hasNextGenVersion);
	}

	public boolean hasAudienceResponseSystem() {
		return TextChecks.isYes(hasAudienceResponseSystem);
	}

	public boolean hasSocial() {
		return TextChecks.isYes(hasSocial);
	}

	public boolean suppressCalSync() {
		return TextChecks.isYes(suppressCalSync);
	}

	public boolean suppressCamera() {
		return TextChecks.isYes(suppressCamera);
	}

	public boolean suppressShareUrl() {
		return TextChecks.isYes(suppressShareUrl);
	}

	public boolean supressSharing() {
		// supressSharing and suppressShareUrl above are separate fields and columns; this method
		// reads only supressSharing.
		return TextChecks.isYes(supressSharing);
	}

	public boolean killTraffic() {
		return TextChecks.isYes(killTraffic);
	}

	public boolean noExHub() {
		return TextChecks.isYes(noExHub);
	}

	public boolean enforceStrictSessions() {
		return TextChecks.isYes(enforceStrictSessions);
	}

	public boolean hideExLogos() {
		return TextChecks.isYes(hideExLogos);
	}

	public boolean hideAppUserEmail() {
		return TextChecks.isYes(hideAppUserEmail);
	}

	public boolean hideAppUserPhone() {
		return TextChecks.isYes(hideAppUserPhone);
	}

	public boolean hideUserEmailReq() {
		return TextChecks.isYes(hideUserEmailReq);
	}

	public boolean showAAGlance() {
		return TextChecks.isYes(showAAGlance);
	}

	public boolean showAttendeeOrg() {
		return TextChecks.isYes(showAttendeeOrg);
	}

	public boolean showAudio() {
		return TextChecks.isYes(showAudio);
	}

	public boolean showBrowseByPosterDay() {
		return TextChecks.isYes(showBrowseByPosterDay);
	}

	public boolean showBrowseByPosterNumber() {
		return TextChecks.isYes(showBrowseByPosterNumber);
	}

	public boolean showBrowseByPosterPresenter() {
		return TextChecks.isYes(showBrowseByPosterPresenter);
	}

	public boolean showBrowseByPresentationNumber() {
		return TextChecks.isYes(showBrowseByPresentationNumber);
	}

	public boolean showBrowsebyDateTime() {
		return TextChecks.isYes(showBrowsebyDateTime);
	}

	public boolean showBrowsebyTopic() {
		return TextChecks.isYes(showBrowsebyTopic);
	}

	public boolean showCourses() {
		return TextChecks.isYes(showCourses);
	}

	public boolean showDownloadedPosters() {
		return TextChecks.isYes(showDownloadedPosters);
	}

	public boolean showExBooths() {
		// ExhibitorListFrag passes this boolean to each ExhibitorSearchAdapter it builds, so a
		// change shows on that list's next load.
		return TextChecks.isYes(showExBooths);
	}

	public boolean showExhibitorSendInfo() {
		return TextChecks.isYes(showExhibitorSendInfo);
	}

	public boolean showHappeningNow() {
		return TextChecks.isYes(showHappeningNow);
	}

	public boolean showPosterFavs() {
		return TextChecks.isYes(showPosterFavs);
	}

	public boolean showPosterHN() {
		return TextChecks.isYes(showPosterHN);
	}

	public boolean showPosterTimes() {
		return TextChecks.isYes(showPosterTimes);
	}

	public boolean showPosterTracks() {
		return TextChecks.isYes(showPosterTracks);
	}

	public boolean showPresAbstractBanner() {
		return TextChecks.isYes(showPresAbstractBanner);
	}

	public boolean showSessions() {
		return TextChecks.isYes(showSessions);
	}

	public boolean showSpeakerBios() {
		return TextChecks.isYes(showSpeakerBios);
	}

	public boolean showSpeakerPhotos() {
		return TextChecks.isYes(showSpeakerPhotos);
	}

	public boolean showThumbsPage() {
		return TextChecks.isYes(showThumbsPage);
	}

	public boolean showTracks() {
		// Text fields with no method of this kind, such as posterQRscanner, are read only as raw
		// text through their Lombok getters.
		return TextChecks.isYes(showTracks);
	}
}
