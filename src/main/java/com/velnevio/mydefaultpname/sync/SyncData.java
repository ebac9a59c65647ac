/*
 * Persistent, serializable record of one pending upload. It holds the event and client it belongs
 * to, a type string that selects its handler in SyncHandlerRegistry, a data id, post data, a
 * synced flag, and eagerly loaded child params and files. SyncDataDao stamps the event and client
 * ids and stores synced as "0". SyncNowService receives the record as an Intent extra, uploads it
 * and sets synced to "1". The type constants are the keys shared by the registry and the DAO
 * queries.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=false)
public class SyncData implements Serializable {

	public static final String SEND_EXHIBITOR_INFO_TYPE = "SendExhibitorInfo";
	public static final String BOOTH_DATA_TYPE = "BoothData";
	public static final String BOOTH_SYNCABLE = "BoothSyncable";
	public static final String POSTER_DATA_TYPE = "PosterData";
	public static final String PRESENTATION_DATA_TYPE = "PresentationData";
	public static final String PHOTO_DATA_TYPE = "PhotoData";
	public static final String ACCOUNT_DATA_TYPE = "AccountDetails";
	public static final String ACCOUNT_SYNCABLE = "AccountSyncable";
	public static final String MESSAGE_DATA_TYPE = "MessageData";
	public static final String QUESTION_DATA_TYPE = "QuestionData";
	public static final String EXHIBITOR_NOTES_DATA_TYPE = "ExhibitorNotesData";
	public static final String SLIDE_DATA_TYPE = "SlideNotesData";
	public static final String POSTER_NOTES_DATA_TYPE = "PosterNotesData";
	public static final String TASK_DATA_TYPE = "TaskData";
	public static final String PRESENTER_DATA = "PresenterData";
	public static final String POSTER_SPEAKER_DATA = "PosterSpeakerData";
	public static final String REPORTING_DATA = "ReportingData";
	public static final String EXHIBITOR_IMPRESSIONS_DATA = "ExhibitorImpressionsData";
	public static final String WHO_DATA = "WhoData";
	public static final String PERSONAL_SUMMARY = "PersonalSummary";
	public static final String APP_USER = "AppUser";
	public static final String MEETING_DATA = "MeetingData";
	public static final String POST_DATA_WITH_RESPONSE = "POST_DATA_WITH_RESPONSE";
	public static final String CHECK_IN = "CheckIn";
	public static final String TEAM_MEMBER = "TeamMember";
	public static final String FEED_LIKE = "FeedLike";
	public static final String FEED_COMMENT = "FeedComment";
	public static final String GDPR = "Gdpr";

	/**
	 * Types whose uploads are dropped while the conference config's killTraffic() is on. For
	 * example, dataType "SlideNotesData" makes isSyncKilledDueToTraffic() return true, while
	 * "TaskData" makes it return false.
	 */
	private final List<String> KILLED_SYNCABLED = Arrays.asList(EXHIBITOR_NOTES_DATA_TYPE, SLIDE_DATA_TYPE, POSTER_NOTES_DATA_TYPE);

	public boolean isSyncKilledDueToTraffic() {
		return KILLED_SYNCABLED.contains(getDataType());
	}

	/**
	 * Returns false both when the collection is null and when it is empty, so callers can skip
	 * building the params.
	 */
	public boolean hasParams() {
		return getParamCollection() != null && getParamCollection().size() > 0;
	}
	  
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "dataId")
	private String dataId;
	
	@DatabaseField(columnName = "dataType")
	private String dataType;

	@DatabaseField(columnName = "postData")
	private String postData;
	
	/**
	 * Stored as the strings "0" (pending) and "1" (uploaded); the DAO queries compare against
	 * these exact strings.
	 */
	@DatabaseField(columnName = "synced",
			defaultValue = "0")
	private String synced = null;
	
	/**
	 * Eager, so params and files are read together with the row rather than on first access.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<SyncParam> paramCollection;

	@ForeignCollectionField(eager = true)
	private ForeignCollection<SyncFile> fileCollection;
	  
}
