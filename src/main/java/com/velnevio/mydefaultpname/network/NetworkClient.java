/*
 * Each call builds the callbacks for one type code, which FeatureAccess.retrieve checks with
 * isEnabled and then runs with download on the calling thread. In the nested cases other than 27,
 * the outer object takes the inner callback as its first argument. For NetworkTask wrappers, the
 * inner download runs first and the outer follow-up runs only after it succeeds. Every case hands
 * the same ConferenceData to each object it builds, so the whole chain works on one event. The
 * type code passed here is also the one retrieve puts into DownloadSucceededEvent or
 * DownloadFailedEvent.
 */
package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.appusers.AppUserDownloadTask;
import com.velnevio.mydefaultpname.appusers.AppUserPhotoDownloader;
import com.velnevio.mydefaultpname.attendees.AttendeeDownloader;
import com.velnevio.mydefaultpname.booths.BoothDownloader;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDownloader;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.config.EventInfoRequest;
import com.velnevio.mydefaultpname.config.FaqDownloadCondition;
import com.velnevio.mydefaultpname.config.SponsorImageCacheTask;
import com.velnevio.mydefaultpname.config.TutorialImageCacheTask;
import com.velnevio.mydefaultpname.documents.DocumentDownloader;
import com.velnevio.mydefaultpname.documents.DocumentLoader;
import com.velnevio.mydefaultpname.feed.FeedDownloadRequest;
import com.velnevio.mydefaultpname.gdpr.GdprFormRetriever;
import com.velnevio.mydefaultpname.grabbag.GrabBagCheckTask;
import com.velnevio.mydefaultpname.grabbag.GrabBagImagePrefetcher;
import com.velnevio.mydefaultpname.home.HomeScreenFetchTask;
import com.velnevio.mydefaultpname.maps.MapDownloader;
import com.velnevio.mydefaultpname.meeting.MeetingScheduleLoader;
import com.velnevio.mydefaultpname.messages.MessageDownloader;
import com.velnevio.mydefaultpname.news.NewsFeedTask;
import com.velnevio.mydefaultpname.news.NewsImagePrefetcher;
import com.velnevio.mydefaultpname.pages.PageDownloadTask;
import com.velnevio.mydefaultpname.posters.PosterDownloader;
import com.velnevio.mydefaultpname.posters.PosterImageTask;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesTask;
import com.velnevio.mydefaultpname.presentations.PresentationImagePreloader;
import com.velnevio.mydefaultpname.presentations.PresentationZipTask;
import com.velnevio.mydefaultpname.presentations.slides.NotesLoader;
import com.velnevio.mydefaultpname.presentations.slides.SlideUrlLoader;
import com.velnevio.mydefaultpname.presenters.PresenterIconDownloader;
import com.velnevio.mydefaultpname.presenters.SpeakerDownloader;
import com.velnevio.mydefaultpname.schedules.ScheduleSyncTask;
import com.velnevio.mydefaultpname.sponsors.SponsorDownloadTask;
import com.velnevio.mydefaultpname.surveys.SurveySyncTask;
import com.velnevio.mydefaultpname.tasks.TaskImagePreloader;
import com.velnevio.mydefaultpname.tasks.TaskSyncTask;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementPullTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerPhotoTask;
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloadTask;
import com.velnevio.mydefaultpname.team_members.TeamMemberPhotoTask;
import com.velnevio.mydefaultpname.todos.TodoSyncLoader;
import com.velnevio.mydefaultpname.whoswho.WhoDataLoader;
import com.velnevio.mydefaultpname.whoswho.WhoPhotoDownloader;

/**
 * Maps a download type code (the codes named in ItemTypeNames) to the callback that downloads it.
 * Feeds whose files or images are cached afterwards come wrapped in their NetworkTask. Nothing is
 * run here.
 */
public final class NetworkClient {

	/**
	 * The private constructor leaves the static download method as the only way in, so no
	 * NetworkClient object is created.
	 */
	private NetworkClient() {
	}

	/**
	 * Returns the callback for the type, or null for a type with no download of its own (container,
	 * speakers, account and event).
	 */
	public static NetworkCallback download(int type, ConferenceData conference) {
		// Every case constructs new objects, so no callback object is reused from one retrieve
		// call to the next.
		switch (type) {
			case 1:
				// There are three levels: PresentationZipTask is innermost,
				// PresentationImagePreloader wraps it, and SponsorDownloadTask is outermost.
				// FeatureAccess asks only the outermost object whether to run, and that object's
				// download result is what retrieve reports.
				return new SponsorDownloadTask(new PresentationImagePreloader(new PresentationZipTask(conference), conference), conference);
			case 2:
				return new PosterImageTask(new PosterDownloader(conference), conference);
			case 3:
				return new AppUserPhotoDownloader(new AppUserDownloadTask(conference), conference);
			case 4:
				// This is a single object with no wrapper, so it alone answers isEnabled and
				// performs the whole download, as in the other one-object cases below.
				return new AttendeeDownloader(conference);
			case 5:
				return new BoothDownloader(conference);
			case 6:
				return new PresenterIconDownloader(new SpeakerDownloader(conference), conference);
			case 8:
				// After the event config: the sponsor logos, the tutorial images and the page files.
				return new SponsorImageCacheTask(new TutorialImageCacheTask(new PageDownloadTask(
						new EventInfoRequest(conference), conference), conference), conference);
			case 9:
				return new NewsImagePrefetcher(new NewsFeedTask(conference), conference);
			case 11:
				return new MapDownloader(conference);
			case 12:
				return new ScheduleSyncTask(conference);
			case 14:
				return new MessageDownloader(conference);
			case 15:
				return new NotesLoader(conference);
			case 16:
				return new ExhibitorNotesDownloader(conference);
			case 17:
				return new TaskImagePreloader(new TaskSyncTask(conference), conference);
			case 18:
				return new SurveySyncTask(conference);
			case 19:
				return new AchievementPullTask(conference);
			case 20:
				return new WhoPhotoDownloader(new WhoDataLoader(conference), conference);
			case 21:
				return new PlayerPhotoTask(new PlayerLeaderboardTask(conference), conference);
			case 22:
				return new PosterNotesTask(conference);
			case 23:
				return new HomeScreenFetchTask(conference);
			case 24:
				return new GrabBagImagePrefetcher(new GrabBagCheckTask(conference), conference);
			case 25:
				return new FaqDownloadCondition(conference);
			case 26:
				return new MeetingScheduleLoader(conference);
			case 27:
				// The argument order here differs from the other nested cases: the conference
				// comes first and the DocumentLoader second.
				return new DocumentDownloader(conference, new DocumentLoader(conference));
			case 28:
				return new TeamMemberPhotoTask(new TeamMemberDownloadTask(conference), conference);
			case 29:
				return new TodoSyncLoader(conference);
			case 30:
				// A full pull of the default channel for today.
				return new FeedDownloadRequest(conference, "", 100, null, false);
			case 31:
				return new GdprFormRetriever(conference);
			case 32:
				return new SlideUrlLoader(conference, "0");
			// Any other code, such as 0, 7, 10, 13 or anything above 32, lands here.
			// FeatureAccess.retrieve then returns true without running a download, posting a bus
			// event or logging.
			default:
				return null;
		}
	}
}
