package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dialogs.CheckInDialog;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.glance.GlanceEvent;
import com.velnevio.mydefaultpname.glance.GlanceView;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.meeting.MeetingDataManager;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;
import com.velnevio.mydefaultpname.sync.SyncNowService;
import com.velnevio.mydefaultpname.utils.AppUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.j256.ormlite.dao.Dao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.IntStream;

/**
 * The sessions area from the home screen, in one walk: the presentation list built from the
 * presentations, speakers and schedule feeds, a presentation's detail and its menu items, browse by
 * day, thumbnails, at a glance, the bulk slide download, check-in and the favourites' push and pull.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	/** The home screen once the start chain and the event's downloads have settled. */
	private static BrickWallActivity home(AppDriver driver) {
		driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> AppDriver.server().received("/app/schedules/dockingSchedule2018-01.asp").size() > 0, 60000);
		Activity last = null;
		for (int quiet = 0; quiet < 40; quiet++) {
			driver.step();
			if (driver.current() != last) {
				last = driver.current();
				quiet = 0;
			}
		}
		return (BrickWallActivity) driver.current();
	}

	/** From the grid, through the presentation list, to the detail of "Sleep Spindles and Recall" (8101). */
	private static PresentationDisplayActivity openSleepSpindles(AppDriver driver, Activity home) {
		Activity before = driver.current();
		assertTrue(AppDriver.clickText(home, "Presentations"));
		driver.runUntil(() -> driver.current() != before && driver.current() instanceof PresentationSearchActivity, 30000);
		Activity list = driver.current();
		waitForText(driver, "Sleep Spindles and Recall");
		assertTrue(AppDriver.tapRow(list, "Sleep Spindles and Recall"));
		driver.runUntil(() -> driver.current() != list && driver.current() instanceof PresentationDisplayActivity, 30000);
		return (PresentationDisplayActivity) driver.current();
	}

	private static void waitForText(AppDriver driver, String text) {
		driver.runUntil(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), text) != null, 30000);
	}

	/** Whether a shown text holds the part (a My Plan row adds the credits to the title). */
	private static boolean showsPart(View v, String part) {
		if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(part)) {
			return true;
		}
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			if (showsPart(((android.view.ViewGroup) v).getChildAt(i), part)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void presentationListAndDetail() throws Exception {
		// its first presentation has a badge with a name and no icon
		AppDriver.server().changeSample("events/11902/presentations.json", text -> text.replace("\"numberSorting\": \"101\",",
				"\"numberSorting\": \"101\", \"badges\": \"{\\\"badges\\\": [{\\\"BadgeName\\\": \\\"Keynote\\\"}]}\","));
		AppDriver driver = new AppDriver();
		BrickWallActivity home = home(driver);
		assertTrue(AppDriver.clickText(home, "Presentations"));
		PresentationSearchActivity list = driver.runUntilShown(PresentationSearchActivity.class, 30000);
		waitForText(driver, "Sleep Spindles and Recall");
		waitForText(driver, "Members-Only Sleep Clinic Review");
		waitForText(driver, "Rest Breaks for Night Nurses");
		driver.saveScreen(list, new File("target/screens/presentations.png"));

		// the detail with its speakers and the menu items that the sample data turns on
		assertTrue(AppDriver.tapRow(list, "Sleep Spindles and Recall"));
		PresentationDisplayActivity detail = driver.runUntilShown(PresentationDisplayActivity.class, 30000);
		waitForText(driver, "Ada Lindqvist, MD");
		waitForText(driver, "Omar Haddad, PhD");
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.badge_holder_ll)).getChildCount());
		AppDriver.server().changeSample("events/11902/presentations.json", text -> text);
		for (String item : new String[] {"Favorite", "Slides", "Handout", "Survey", "Ask", "ARS", "Share", "Speakers"}) {
			waitForText(driver, item);
		}
		driver.saveScreen(detail, new File("target/screens/presentation.png"));

		// the favourite is queued for SyncNowService, which sends FavPush
		assertTrue(AppDriver.clickText(detail, "Favorite"));
		AppDriver.runNow(SyncNowService.class);
		driver.runUntil(() -> AppDriver.server().received("/app/planner/FavPush2016-02.asp").stream()
				.anyMatch(f -> "8101".equals(f.get("presentationID")) && "1".equals(f.get("isScheduled"))), 30000);

		// sharing by email puts the link to the slides that the code builds in the body
		assertTrue(AppDriver.clickText(detail, "Share"));
		ShareableActivity share = driver.runUntilShown(ShareableActivity.class, 30000);
		assertTrue(AppDriver.clickText(share, "Email"));
		Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String token = Base64.getEncoder().encodeToString("11902|8101|5001|-1".getBytes());
		assertTrue(String.valueOf(email.getCharSequenceExtra(Intent.EXTRA_TEXT))
				.contains("https://www.sample-society.example/workshop/slides.asp?sfp=" + token));
		share.finish();

		// the handout opens its PDF, and ARS the presentation's ARS page in the app's web view
		assertTrue(AppDriver.clickText(detail, "Handout"));
		Intent handout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, handout.getAction());
		assertTrue(handout.getDataString().endsWith("/Uploads/slides/8101.pdf"));
		assertTrue(AppDriver.clickText(detail, "ARS"));
		WebviewActivity ars = driver.runUntilShown(WebviewActivity.class, 30000);
		assertTrue(ars.getIntent().getStringExtra("webviewUrl").contains("/app/ars/index.asp?efp="));
		ars.finish();

		// a presentation closed to the account's access level shows the code's message
		detail.finish();
		assertTrue(AppDriver.tapRow(list, "Members-Only Sleep Clinic Review"));
		driver.runUntil(() -> driver.current() instanceof PresentationDisplayActivity && driver.current() != detail, 30000);
		PresentationDisplayActivity closed = (PresentationDisplayActivity) driver.current();
		waitForText(driver, "Members-Only Sleep Clinic Review");
		assertTrue(AppDriver.clickText(closed, "Slides"));
		IosToastActivity toast = driver.runUntilShown(IosToastActivity.class, 30000);
		assertNotNull(AppDriver.findText(toast.getWindow().getDecorView(), closed.getString(R.string.access_level_error_message)));
		driver.saveScreen(toast, new File("target/screens/closed.png"));
		closed.finish();
		list.finish();

		// browse by day: today's presentations, then the next day's from its day button
		assertTrue(AppDriver.clickText(home, "Browse by Day"));
		PresentationBrowseByDateWithFilterActivity days = driver.runUntilShown(PresentationBrowseByDateWithFilterActivity.class, 30000);
		waitForText(driver, "Wearable Sensors at the Bedside");
		assertNull(AppDriver.findText(days.getWindow().getDecorView(), "Rest Breaks for Night Nurses"));
		RadioGroup dayButtons = days.findViewById(R.id.footer_filter_group);
		assertEquals(2, dayButtons.getChildCount());
		dayButtons.getChildAt(1).performClick();
		waitForText(driver, "Rest Breaks for Night Nurses");
		assertNull(AppDriver.findText(days.getWindow().getDecorView(), "Wearable Sensors at the Bedside"));
		driver.saveScreen(days, new File("target/screens/days.png"));
		days.finish();

		// the thumbnails from the Browse menu; a thumbnail opens its presentation
		assertTrue(AppDriver.clickText(home, "Browse"));
		MenuActivity menu = driver.runUntilShown(MenuActivity.class, 30000);
		waitForText(driver, "Presentation Thumbnails");
		assertTrue(AppDriver.tapRow(menu, "Presentation Thumbnails"));
		ThumbnailSearchActivity thumbs = driver.runUntilShown(ThumbnailSearchActivity.class, 30000);
		GridView grid = thumbs.findViewById(R.id.thumbnail_grid);
		// each of the four cells shows its thumbnail, with the presentation's title on it
		driver.runUntil(() -> grid.getChildCount() == 4 && java.util.stream.IntStream.range(0, 4).allMatch(i ->
				((android.widget.ImageView) grid.getChildAt(i)).getDrawable() != null), 30000);
		for (int i = 0; i < 4; i++) {
			assertTrue(StartChainTest.marked(grid.getRootView(), StartChainTest.middle(grid.getChildAt(i))));
		}
		driver.saveScreen(thumbs, new File("target/screens/thumbnails.png"));
		int spindles = -1;
		for (int i = 0; i < thumbs.results.size(); i++) {
			if ("8101".equals(((PresentationData) thumbs.results.get(i)).getId())) {
				spindles = i;
			}
		}
		assertTrue(grid.performItemClick(grid.getChildAt(spindles), spindles, spindles));
		PresentationDisplayActivity fromThumb = driver.runUntilShown(PresentationDisplayActivity.class, 30000);
		waitForText(driver, "Ada Lindqvist, MD");
		fromThumb.finish();
		thumbs.finish();
		menu.finish();

		// at a glance, with a date for each of the two days
		assertTrue(AppDriver.clickText(home, "At a Glance"));
		GlanceActivity glance = driver.runUntilShown(GlanceActivity.class, 30000);
		RecyclerView dates = glance.findViewById(R.id.glance_date_recycler);
		driver.runUntil(() -> dates.isShown() && dates.getAdapter() != null, 30000);
		assertEquals(2, dates.getAdapter().getItemCount());
		driver.saveScreen(glance, new File("target/screens/glance.png"));
		glance.finish();

		// a poster's Ask item opens the poster question page for the account and poster
		assertTrue(AppDriver.clickText(home, "All Posters"));
		driver.runUntil(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), "Bird Counts Along River Corridors") != null, 90000);
		Activity posters = driver.current();
		assertTrue(AppDriver.clickText(posters, "Bird Counts Along River Corridors"));
		PosterDisplayActivity poster = driver.runUntilShown(PosterDisplayActivity.class, 30000);
		waitForText(driver, "Ask");
		assertTrue(AppDriver.clickText(poster, "Ask"));
		WebviewActivity ask = driver.runUntilShown(WebviewActivity.class, 30000);
		assertTrue(ask.getIntent().getStringExtra("webviewUrl").endsWith("/app/posters/posterQuestion2013-01.asp?EventID=11902&ClientID=4100&AccountID=5001&PosterID=PO101"));
		ask.finish();
		poster.finish();
		posters.finish();

		// My Schedule (My Plan) lists the favourite and not the others, with its CME credits
		assertTrue(AppDriver.clickText(home, "My Schedule"));
		MyScheduleSearchActivity plan = driver.runUntilShown(MyScheduleSearchActivity.class, 30000);
		driver.runUntil(() -> showsPart(plan.getWindow().getDecorView(), "Sleep Spindles and Recall"), 30000);
		waitForText(driver, "Total credits: 1.0 hours");
		assertFalse(showsPart(plan.getWindow().getDecorView(), "Wearable Sensors at the Bedside"));
		driver.saveScreen(plan, new File("target/screens/myplan.png"));
		// the total credits bar opens the credits page that the config names
		assertTrue(AppDriver.clickText(plan, "Total credits: 1.0 hours"));
		WebviewActivity credits = driver.runUntilShown(WebviewActivity.class, 30000);
		assertEquals("https://www.sample-society.example/workshop/credits", credits.getIntent().getStringExtra("webviewUrl"));
		credits.finish();
		// a meeting added from My Plan is sent (UserSchedulePush); on a device that lacks it (the row
		// deleted here), My Plan's user schedule download brings it back
		plan.findViewById(R.id.add_meeting_tv).performClick();
		MeetingActivity meeting = driver.runUntilShown(MeetingActivity.class, 30000);
		AppDriver.field(meeting.getWindow().getDecorView(), "Title").setText("Coffee with Ada");
		Calendar today = Calendar.getInstance();
		meeting.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		AppDriver.field(meeting.getWindow().getDecorView(), "Start Time").setText("11:00 AM");
		AppDriver.field(meeting.getWindow().getDecorView(), "End Time").setText("11:30 AM");
		assertTrue(AppDriver.clickText(meeting, "Save"));
		AppDriver.runNow(SyncNowService.class);
		driver.runUntil(() -> !AppDriver.server().received("/app/userSchedules/UserSchedulePush2016-01.asp").isEmpty(), 30000);
		assertEquals("Coffee with Ada", AppDriver.server().received("/app/userSchedules/UserSchedulePush2016-01.asp").get(0).get("title"));
		MeetingDataManager meetings = new MeetingDataManager(RuntimeEnvironment.getApplication());
		meetings.delete(meetings.findAll().get(0));
		plan.finish();
		assertTrue(AppDriver.clickText(home, "My Schedule"));
		driver.runUntil(() -> driver.current() != plan && driver.current() instanceof MyScheduleSearchActivity, 30000);
		waitForText(driver, "Coffee with Ada");
		RecyclerView rows = driver.current().findViewById(R.id.recycler_list);
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		driver.step();
		driver.saveScreen(driver.current(), new File("target/screens/myplan-meeting.png"));
		assertTrue(StartChainTest.seen(AppDriver.findText(driver.current().getWindow().getDecorView(), "Coffee with Ada")));
		driver.current().finish();

		// the bulk download fetches the slides that are not yet on the device, then says so
		assertTrue(AppDriver.clickText(home, "Download Slides"));
		ImageDownloaderActivity downloader = driver.runUntilShown(ImageDownloaderActivity.class, 30000);
		assertFalse(ShadowToast.showedToast(downloader.getString(R.string.event_info_downloading)));
		driver.runUntil(downloader::isFinishing, 60000);
		assertEquals("All slides have been downloaded.", ShadowToast.getTextOfLatestToast());
		for (int slide = 1; slide <= 3; slide++) {
			assertFalse(AppDriver.server().received("/Uploads/slides/4100-11902-8101-00" + slide + ".PNG").isEmpty());
		}

		// self check-in: a scanned code that names no presentation is refused; a presentation's
		// code checks the account in, and the stand-in's answer shows
		assertTrue(AppDriver.clickText(home, "Check In"));
		CheckInScannerActivity scanner = driver.runUntilShown(CheckInScannerActivity.class, 30000);
		scanner.handleResult(new Result("https://www.event-server.example/checkin?event=11902", null, null, BarcodeFormat.QR_CODE));
		assertEquals(scanner.getString(R.string.unrecognized_presentation_qr), ShadowToast.getTextOfLatestToast());
		scanner.handleResult(new Result("https://www.event-server.example/checkin?presentation=8101", null, null, BarcodeFormat.QR_CODE));
		driver.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog, 30000);
		assertNotNull(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"You are checked in to Sleep Spindles and Recall."));
		assertEquals("8101", AppDriver.server().received("/app/checkins/checkIn2019-01.asp").get(0).get("presentationID"));
		scanner.finish();

		// Update Data pulls the favourites (FavPull), which hold the one pushed: the pull
		// first clears every favourite, then marks those it returns
		assertTrue(AppDriver.clickText(home, "Update Data"));
		int pulls = AppDriver.server().received("/app/planner/FavPull2018-01.asp").size();
		driver.runUntil(() -> AppDriver.server().received("/app/planner/FavPull2018-01.asp").size() > pulls, 120000);
		for (int i = 0; i < 20; i++) {
			driver.step();
		}
		assertTrue(new PresentationDao(RuntimeEnvironment.getApplication(), ConferenceData.forEvent("11902"))
				.findPresentations(new String[] {"8101"}).get(0).isBookmarked());

		// the survey's questions from surveyDocking; the required one needs an answer; the
		// answers are saved and sent
		openSleepSpindles(driver, home);
		waitForText(driver, "Survey");
		assertTrue(AppDriver.clickText(driver.current(), "Survey"));
		QuestionDisplayActivity survey = driver.runUntilShown(QuestionDisplayActivity.class, 30000);
		waitForText(driver, "How useful was this session?");
		driver.saveScreen(survey, new File("target/screens/survey.png"));
		survey.findViewById(R.id.question_submit).performClick();
		assertEquals("Please select an answer.", ShadowToast.getTextOfLatestToast());
		AppDriver.clickText(survey, "Very useful");
		survey.findViewById(R.id.question_submit).performClick();
		waitForText(driver, "What would you add?");
		driver.step();
		assertTrue(StartChainTest.seen(survey.findViewById(R.id.short_answer)));
		driver.saveScreen(survey, new File("target/screens/survey-short.png"));
		((EditText) survey.findViewById(R.id.short_answer)).setText("Sleep diaries");
		survey.findViewById(R.id.question_submit).performClick();
		assertTrue(survey.isFinishing());
		AppDriver.runNow(SyncNowService.class);
		List<String> answers = new ArrayList<>();
		AppDriver.server().received("/app/surveys/surveyPushWithImage2014-01.asp").forEach(a -> answers.add(a.get("QuestionResponse")));
		assertEquals(Arrays.asList("Very useful", "Sleep diaries"), answers);
	}

	@Test
	public void slideShowWithDrawingNotesAndAudio() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		AppDriver driver = new AppDriver();
		BrickWallActivity home = home(driver);

		// View Slides downloads the slides from the stand-in (SlideDownloader), then shows them. The
		// detail's own download of them (QueueService), which a device runs at once, ends first; then the
		// slides leave the cache (and the image loader, which outlives the class's earlier tests), as the
		// two loads of one image would cancel each other
		assertTrue(AppDriver.clickText(home, "Presentations"));
		PresentationSearchActivity list = driver.runUntilShown(PresentationSearchActivity.class, 30000);
		waitForText(driver, "Sleep Spindles and Recall");
		assertTrue(AppDriver.tapRow(list, "Sleep Spindles and Recall"));
		PresentationDisplayActivity detail = driver.runUntilShown(PresentationDisplayActivity.class, 30000);
		AppDriver.runNow(PresentationPlayerService.class);
		AppDriver.runNow(QueueService.class);
		driver.runUntil(() -> IntStream.rangeClosed(1, 3).allMatch(slide ->
				ImageCache.getCachedFile("https://www.event-server.example/Uploads/slides/4100-11902-8101-00" + slide + ".PNG") != null), 30000);
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		assertTrue(AppDriver.clickText(detail, "Slides"));
		driver.runUntilShown(SlideDownloader.class, 30000);
		SlideShowActivity show = driver.runUntilShown(SlideShowActivity.class, 60000);
		waitForText(driver, "1/3");
		driver.saveScreen(show, new File("target/screens/slideshow.png"));

		// the slide's audio plays at once (the account's auto play) in PresentationPlayerService;
		// the audio button pauses it
		driver.runUntil(() -> show.audioPlaying && players.stream().anyMatch(MediaPlayer::isPlaying), 30000);
		show.findViewById(R.id.audio_toggle).performClick();
		assertFalse(players.stream().anyMatch(MediaPlayer::isPlaying));

		// an empty note is not sent: Notes (a footer radio button), then the next slide and back
		AppDriver.clickText(show, "Notes");
		assertTrue(show.findViewById(R.id.slide_notes).isShown());
		show.findViewById(R.id.slide_next).performClick();
		waitForText(driver, "2/3");
		show.findViewById(R.id.slide_previous).performClick();
		waitForText(driver, "1/3");
		AppDriver.runNow(SyncNowService.class);
		assertTrue(AppDriver.server().received("/app/notes/NotesPushWithImage2019-02.asp").isEmpty());

		// a stroke drawn on slide 1 and a note; turning the slide saves both and sends them
		AppDriver.clickText(show, "Draw");
		View slide = show.slideDrawings.get(1).getView().findViewById(R.id.pager_image);
		long t = SystemClock.uptimeMillis();
		slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
		slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
		slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 140, 0));
		AppDriver.clickText(show, "Notes");
		((EditText) show.findViewById(R.id.slide_notes)).setText("Spindles peak in stage 2");
		show.findViewById(R.id.slide_next).performClick();
		driver.runUntil(() -> {
			AppDriver.runNow(SyncNowService.class);
			return AppDriver.server().received("/app/notes/NotesPushWithImage2019-02.asp").size() >= 2;
		}, 30000);
		for (java.util.Map<String, String> push : AppDriver.server().received("/app/notes/NotesPushWithImage2019-02.asp")) {
			assertEquals("8101", push.get("presentationID"));
			assertEquals("1", push.get("presentationSlideNumber"));
			assertEquals("Spindles peak in stage 2", push.get("presentationSlideNotes"));
		}
		// a note typed on slide 2 is saved and sent when the footer turns to another mode
		waitForText(driver, "2/3");
		((EditText) show.findViewById(R.id.slide_notes)).setText("Arousals follow");
		AppDriver.clickText(show, "Draw");
		driver.runUntil(() -> {
			AppDriver.runNow(SyncNowService.class);
			return AppDriver.server().received("/app/notes/NotesPushWithImage2019-02.asp").stream()
					.anyMatch(p -> "2".equals(p.get("presentationSlideNumber")) && "Arousals follow".equals(p.get("presentationSlideNotes")));
		}, 30000);

		// on a device that lacks the note (its rows deleted here), Update Data's notes feed brings it back
		show.finish();
		detail.finish();
		list.finish();
		Dao<NotesData, Integer> notes = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(NotesData.class);
		notes.delete(notes.queryForAll());
		int dockings = AppDriver.server().received("/app/notes/PresentationNotesDocking2019-01.asp").size();
		assertTrue(AppDriver.clickText(home, "Update Data"));
		driver.runUntil(() -> AppDriver.server().received("/app/notes/PresentationNotesDocking2019-01.asp").size() > dockings, 120000);
		driver.runUntil(() -> {
			try {
				return notes.queryForAll().stream().anyMatch(n -> "Spindles peak in stage 2".equals(n.getNotesText()) && "1".equals(n.getNotesSlideNumber()));
			} catch (java.sql.SQLException e) {
				throw new AssertionError(e);
			}
		}, 30000);

		// with auto play turned off in Prefs: the audio waits, ready, for the audio button
		assertTrue(AppDriver.clickText(home, "Prefs"));
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		RecyclerView rows = settings.findViewById(R.id.recycler_list);
		driver.runUntil(() -> rows.getChildCount() > 0, 30000);
		for (int row = 0; AppDriver.findText(settings.getWindow().getDecorView(), "Autoplay Premium Content") == null; row++) {
			assertTrue(row < rows.getAdapter().getItemCount());
			rows.scrollToPosition(row);
			driver.step();
		}
		((View) AppDriver.findText(settings.getWindow().getDecorView(), "Autoplay Premium Content").getParent()).findViewById(R.id.row_switch).performClick();
		assertFalse(settings.getAccountDetails().isAutoPlayAudio());
		settings.finish();
		openSleepSpindles(driver, home);
		AppDriver.runNow(PresentationPlayerService.class);
		waitForText(driver, "Slides");
		assertTrue(AppDriver.clickText(driver.current(), "Slides"));
		driver.runUntil(() -> driver.current() != show && driver.current() instanceof SlideShowActivity, 30000);
		SlideShowActivity manual = (SlideShowActivity) driver.current();
		waitForText(driver, "1/3");
		for (int i = 0; i < 10; i++) {
			driver.step();
		}
		assertFalse(players.stream().anyMatch(MediaPlayer::isPlaying));
		manual.findViewById(R.id.audio_toggle).performClick();
		driver.runUntil(() -> manual.audioPlaying && players.stream().anyMatch(MediaPlayer::isPlaying), 30000);
	}

	@Test
	public void sessionRowListsEachPresentationOfTheSession() throws Exception {
		// Session Names (tile 45, list menu 22): a name shows its session row, which lists the
		// session's presentations, whatever their tracks
		AppDriver driver = new AppDriver();
		BrickWallActivity home = home(driver);
		assertTrue(AppDriver.clickText(home, "Session Names"));
		MenuActivity names = driver.runUntilShown(MenuActivity.class, 30000);
		waitForText(driver, "Night Shift Wellness");
		assertTrue(AppDriver.tapRow(names, "Night Shift Wellness"));
		PresentationSearchActivity session = driver.runUntilShown(PresentationSearchActivity.class, 30000);
		waitForText(driver, "Night Shift Wellness");
		assertTrue(AppDriver.tapRow(session, "Night Shift Wellness"));
		driver.runUntil(() -> driver.current() != session && driver.current() instanceof PresentationSearchActivity, 30000);
		waitForText(driver, "Rest Breaks for Night Nurses");
		waitForText(driver, "Members-Only Sleep Clinic Review");
	}

	@Test
	public void glanceShowsEachDayAtItsOwnTime() throws Exception {
		// At a Glance on a device whose zone is not the event's (UTC, uto 0): each day that the
		// date chooser picks draws its own presentations only, each under the hour of its start
		AppDriver driver = new AppDriver();
		BrickWallActivity home = home(driver);
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			assertTrue(AppDriver.clickText(home, "At a Glance"));
			GlanceActivity glance = driver.runUntilShown(GlanceActivity.class, 30000);
			RecyclerView dates = glance.findViewById(R.id.glance_date_recycler);
			driver.runUntil(() -> dates.isShown() && dates.getChildCount() == 2, 30000);
			assertEquals(Arrays.asList("Sleep Spindles and Recall 9:00 AM 201"), drawnBlocks(driver, glance, 0));
			assertEquals(Arrays.asList("Members-Only Sleep Clinic Review 10:00 AM 274", "Rest Breaks for Night Nurses 9:00 AM 201"),
					drawnBlocks(driver, glance, 1));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * Picks the day in the glance's date chooser; the blocks that the grid then draws, sorted, each
	 * with its column's hour and its left edge (the day's first column starts at 200 px, after the
	 * 100 px row labels and the 100 px margin, and a column is 73 px wide).
	 */
	private static List<String> drawnBlocks(AppDriver driver, GlanceActivity glance, int day) throws Exception {
		File png = new File("target/screens/glance-" + day + ".png");
		driver.saveScreen(glance, png); // the first draw gives the columns their width
		((RecyclerView) glance.findViewById(R.id.glance_date_recycler)).getChildAt(day).performClick();
		driver.saveScreen(glance, png);
		Field rows = GlanceView.class.getDeclaredField("eventsByRow");
		rows.setAccessible(true);
		List<String> drawn = new ArrayList<>();
		for (List<?> row : ((java.util.Map<?, List<?>>) rows.get(glance.findViewById(R.id.glance_view))).values()) {
			for (Object block : row) {
				Field event = block.getClass().getField("event"), bounds = block.getClass().getField("bounds");
				event.setAccessible(true);
				bounds.setAccessible(true);
				GlanceEvent e = (GlanceEvent) event.get(block);
				if (bounds.get(block) != null) {
					drawn.add(e.getName() + " " + e.getStartHour() + " " + Math.round(((RectF) bounds.get(block)).left));
				}
			}
		}
		java.util.Collections.sort(drawn);
		return drawn;
	}

	@Test
	public void syncNotesOfAPresentationEndsInItsToast() throws Exception {
		// a presentation's Sync Notes item (ManualSyncService) says that the data is synced
		AppDriver driver = new AppDriver();
		PresentationDisplayActivity detail = openSleepSpindles(driver, home(driver));
		shadowOf(detail).clickMenuItem(R.id.syncNotes);
		driver.runUntil(() -> ShadowToast.showedToast(detail.getString(R.string.sync_success)), 60000);
	}

	@Test
	public void calendarQuestionKeepsTheChoiceOnceAllowed() throws Exception {
		// "AM" asks at its first start whether favourites go to the device calendar; adding
		// them needs the calendar permission: refused, the code says so; allowed, the choice is kept
		// (FW, the sessions' event, turns calendar sync off)
		AppDriver driver = new AppDriver();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // AM's intro audio
		StartChainTest.logIn(StartChainTest.pickEventAndOpenLogin(driver, "AM"), "sam@sample-society.example", "Sample456!");
		driver.runUntilShown(ContentDetailsActivity.class, 30000).findViewById(R.id.content_btn).performClick();
		CalendarFavsSelectionActivity calendar = driver.runUntilShown(CalendarFavsSelectionActivity.class, 60000);
		waitForText(driver, "Add the sessions you mark as favourites to your device calendar?");
		driver.saveScreen(calendar, new File("target/screens/calendar.png"));
		assertTrue(StartChainTest.seen(AppDriver.findText(calendar.getWindow().getDecorView(), "Add with Alarms")));
		assertTrue(AppDriver.clickText(calendar, "Add to Calendar"));
		String[] asked = shadowOf(calendar).getLastRequestedPermission().requestedPermissions;
		calendar.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		PopupActivity refused = driver.runUntilShown(PopupActivity.class, 30000);
		assertEquals(calendar.getString(R.string.calendar_permission_required), refused.getIntent().getCharSequenceExtra("messageExtra").toString());
		refused.findViewById(R.id.ok_tv).performClick();
		assertFalse(AppUtils.loadSettingsInfo(calendar).isCalendarOptionSet());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
		assertTrue(AppDriver.clickText(calendar, "Add to Calendar"));
		HomeActivity v1 = driver.runUntilShown(HomeActivity.class, 60000);
		assertTrue(AppUtils.loadSettingsInfo(calendar).isCalendarOptionSet());
		assertEquals(1, AppUtils.loadSettingsInfo(calendar).getCalendarFavsOption());
		// AM's agenda hotspot (the home image's third row, left) opens My Schedule, whose list loads
		long t = SystemClock.uptimeMillis();
		v1.findViewById(R.id.lillypads).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 220, 0));
		MyScheduleSearchActivity plan = driver.runUntilShown(MyScheduleSearchActivity.class, 30000);
		driver.runUntil(() -> plan.findViewById(R.id.recycler_list).isShown(), 30000);
	}
}
