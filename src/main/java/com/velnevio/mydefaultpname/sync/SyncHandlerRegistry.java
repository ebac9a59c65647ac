/*
 * Maps each SyncData type string to the SyncHandler that uploads records of that type. The table
 * is filled once in a static initializer and read through getHandler. SyncNowService looks up a
 * handler by the record's dataType and calls upload with the server URL. Each handler instance is
 * shared by all records of its type.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.appusers.AppUserFavPush;
import com.velnevio.mydefaultpname.booths.BoothSyncHandler;
import com.velnevio.mydefaultpname.booths.ExhibitorInfoSender;
import com.velnevio.mydefaultpname.booths.ExhibitorTrackingSync;
import com.velnevio.mydefaultpname.feed.FeedLikePushHandler;
import com.velnevio.mydefaultpname.posters.BookmarkSyncSender;
import com.velnevio.mydefaultpname.presentations.FavoritePushSyncer;
import com.velnevio.mydefaultpname.tasks.TaskAchievementPusher;
import com.velnevio.mydefaultpname.team_members.FavoritePushSync;

import java.util.HashMap;

public final class SyncHandlerRegistry {

	private SyncHandlerRegistry() {
	}

	/**
	 * getInstance returns this single object, but the map and getHandler are static, so lookups do
	 * not depend on it.
	 */
	private static final SyncHandlerRegistry instance = new SyncHandlerRegistry();

	public static SyncHandlerRegistry getInstance() {
		return instance;
	}

	/**
	 * A capacity of 40 with the default 0.75 load factor allows 30 entries before resizing, so the
	 * 26 registrations below fit without a rehash.
	 */
	private static HashMap<String, SyncHandler> handlers = new java.util.HashMap<>(40);
	static {
		handlers.put(SyncData.QUESTION_DATA_TYPE, new com.velnevio.mydefaultpname.surveys.questions.QuestionResponseSender());
		// BoothData and AccountDetails each get a separate GenericSyncHandler. The UrlSyncHandler
		// entries carry a URL template whose %s is filled with the server URL when an upload runs.
		handlers.put(SyncData.BOOTH_DATA_TYPE, new GenericSyncHandler());
		handlers.put(SyncData.BOOTH_SYNCABLE, new BoothSyncHandler());
		handlers.put(SyncData.POSTER_DATA_TYPE, new BookmarkSyncSender());
		handlers.put(SyncData.POSTER_NOTES_DATA_TYPE, new com.velnevio.mydefaultpname.posters.notes.PosterNotesPusher());
		handlers.put(SyncData.EXHIBITOR_NOTES_DATA_TYPE, new com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesUploader());
		handlers.put(SyncData.PRESENTATION_DATA_TYPE, new FavoritePushSyncer());
		handlers.put(SyncData.ACCOUNT_DATA_TYPE, new GenericSyncHandler());
		// AccountSyncable does not register a UrlSyncHandler directly; it is wrapped inside an
		// AccountSyncListener.
		handlers.put(SyncData.ACCOUNT_SYNCABLE, new com.velnevio.mydefaultpname.account.AccountSyncListener(new UrlSyncHandler("%s/app/appusers/appuserpush2016-03.asp?source=android")));
		handlers.put(SyncData.MESSAGE_DATA_TYPE, new com.velnevio.mydefaultpname.messages.MessagePushSender());
		handlers.put(SyncData.SLIDE_DATA_TYPE, new com.velnevio.mydefaultpname.presentations.slides.SlideNotesImagePusher());
		handlers.put(SyncData.TASK_DATA_TYPE, new TaskAchievementPusher());
		handlers.put(SyncData.SEND_EXHIBITOR_INFO_TYPE, new ExhibitorInfoSender());
		handlers.put(SyncData.PRESENTER_DATA, new com.velnevio.mydefaultpname.presenters.FavoritePushSync());
		handlers.put(SyncData.POSTER_SPEAKER_DATA, new com.velnevio.mydefaultpname.posters.speakers.FavoritePushTask());
		handlers.put(SyncData.REPORTING_DATA, new com.velnevio.mydefaultpname.reporting.StatsPushSync());
		handlers.put(SyncData.EXHIBITOR_IMPRESSIONS_DATA, new ExhibitorTrackingSync());
		handlers.put(SyncData.WHO_DATA, new com.velnevio.mydefaultpname.whoswho.WhoFavoritePusher());
		handlers.put(SyncData.PHOTO_DATA_TYPE, new com.velnevio.mydefaultpname.photos.PhotoPusher());
		handlers.put(SyncData.PERSONAL_SUMMARY, new com.velnevio.mydefaultpname.personal_summary.SummaryEmailHandler());
		handlers.put(SyncData.APP_USER, new AppUserFavPush());
		handlers.put(SyncData.MEETING_DATA, new com.velnevio.mydefaultpname.meeting.MeetingSchedulePusher());
		handlers.put(SyncData.TEAM_MEMBER, new FavoritePushSync());
		handlers.put(SyncData.FEED_LIKE, new FeedLikePushHandler());
		handlers.put(SyncData.FEED_COMMENT, new UrlSyncHandler("%s/app/planner/commentPush2017-01.asp?source=android"));
		handlers.put(SyncData.GDPR, new UrlSyncHandler("%s/app/privacy/pushConsent2018-01.asp?source=android"));
	}

	/**
	 * Returns null for any type with no entry, such as CheckIn or an unknown string.
	 */
	public static SyncHandler getHandler(String recordType) {
		return handlers.get(recordType);
	}

}
