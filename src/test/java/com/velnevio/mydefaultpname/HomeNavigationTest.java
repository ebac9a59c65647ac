package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The home grid of "FW" (11902), its bottom bar, action bar and drawer: each tile and button opens
 * what the code routes it to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNavigationTest {

	private AppDriver driver;
	private BrickWallActivity home;
	private IntroAudioService audio;

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	@Before
	public void setUp() {
		driver = new AppDriver();
	}

	/**
	 * One turn of the program, less the retries of feeds that the stand-in does not serve yet
	 * (RetrieveData waits 20 s of real time before each retry); none of them is this area's.
	 */
	private void step() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		while (app.peekNextStartedService() != null
				&& RetrieveData.class.getName().equals(app.peekNextStartedService().getComponent().getClassName())) {
			app.getNextStartedService();
		}
		// the intro audio service is one instance across its starts, as Android keeps a started service
		while (app.peekNextStartedService() != null
				&& IntroAudioService.class.getName().equals(app.peekNextStartedService().getComponent().getClassName())) {
			Intent start = app.getNextStartedService();
			audio = audio != null ? audio : Robolectric.buildService(IntroAudioService.class, start).create().get();
			audio.onStartCommand(start, 0, 1);
		}
		driver.step();
	}

	private void runUntil(BooleanSupplier condition, long timeoutMillis) {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out on " + driver.current().getClass().getSimpleName());
			}
			step();
		}
	}

	/** Reaches the home grid of "FW" and lets its start finish (the grid download, the bottom bar). */
	private void startAtHome() {
		home = driver.startAtHome(BrickWallActivity.class);
		for (int i = 0; i < 40; i++) {
			step();
		}
		if (driver.current() instanceof BrickWallActivity) {
			home = (BrickWallActivity) driver.current();
		}
		// as a user coming back to it: the grid is read again from what the start downloaded
		long deadline = System.currentTimeMillis() + 60000;
		do {
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
			for (int i = 0; i < 10; i++) {
				step();
			}
		} while (AppDriver.findText(home.getWindow().getDecorView(), "Event Info") == null && System.currentTimeMillis() < deadline);
	}

	/** Taps what shows the text on the home screen and runs until a new screen of the class is on top. */
	private <T extends Activity> T open(String text, Class<T> screen) {
		Activity before = driver.current();
		assertTrue(text, AppDriver.clickText(home, text));
		runUntil(() -> driver.current() != before && screen.isInstance(driver.current()), 20000);
		return screen.cast(driver.current());
	}

	/** Taps the row of a list screen that shows the text and runs until a new screen of the class is on top. */
	private <T extends Activity> T openRow(Activity screen, String text, Class<T> next) {
		AdapterView<?> rows = findList(screen.getWindow().getDecorView());
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (text.equals(String.valueOf(rows.getAdapter().getItem(i)))
					|| texts(rows.getAdapter().getView(i, null, rows)).contains("[" + text + "]")) {
				Activity before = driver.current();
				rows.performItemClick(null, i, i);
				runUntil(() -> driver.current() != before && next.isInstance(driver.current()), 20000);
				return next.cast(driver.current());
			}
		}
		throw new AssertionError(text + " not in " + texts(rows));
	}

	private static AdapterView<?> findList(View v) {
		if (v instanceof AdapterView) {
			return (AdapterView<?>) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AdapterView<?> found = findList(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps what shows the text on the home screen; true once the event's features are downloaded again. */
	private int updatesEventData(String text) {
		int before = AppDriver.server().received("/app/events/EventInfo2018-01.asp").size();
		assertTrue(text, AppDriver.clickText(home, text));
		try {
			runUntil(() -> AppDriver.server().received("/app/events/EventInfo2018-01.asp").size() > before, 30000);
		} catch (AssertionError e) {
			System.out.println("RECEIVED " + before + " " + AppDriver.server().received("/app/events/EventInfo2018-01.asp"));
			throw e;
		}
		return AppDriver.server().received("/app/events/EventInfo2018-01.asp").size();
	}

	private void save(Activity screen, String name) throws Exception {
		driver.saveScreen(screen, new File("target/screens/" + name + ".png"));
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append('[').append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		startAtHome();
		save(home, "home-grid");

		// event information: the pages that came with the event's config
		EventInfoActivity info = open("Event Info", EventInfoActivity.class);
		runUntil(() -> findList(info.getWindow().getDecorView()) != null && findList(info.getWindow().getDecorView()).getCount() == 2, 20000);
		save(info, "event-info");
		AboutEventActivity about = openRow(info, "About the Workshop", AboutEventActivity.class);
		assertTrue(about.getIntent().getStringExtra("about_event_html").contains("Two days of hands-on sessions"));
		findList(info.getWindow().getDecorView()).performItemClick(null, 1, 1);
		assertEquals("https://www.sample-society.example/workshop/venue",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertNotNull(open("Search", UniversalSearchActivity.class));
		assertEquals("https://www.sample-society.example/workshop", open("Workshop Site", WebviewActivity.class).getIntent().getStringExtra("webviewUrl"));
		// the grab bag: its own grid, from the grab-bag feed that the tile names
		GrabBagActivity grabBag = open("Grab Bag", GrabBagActivity.class);
		runUntil(() -> AppDriver.findText(grabBag.getWindow().getDecorView(), "Parking") != null, 20000);
		save(grabBag, "grab-bag");
		assertTrue(AppDriver.clickText(grabBag, "Parking"));
		runUntil(() -> driver.current() instanceof WebviewActivity, 20000);
		assertEquals("https://www.sample-society.example/workshop/parking", driver.current().getIntent().getStringExtra("webviewUrl"));

		// the sponsor slideshow shows each slide's sample image (640 x 120, then 320 x 80); a flick turns to the next
		// (its slide timer, on RxJava's computation scheduler, is held still meanwhile)
		rx.plugins.RxJavaHooks.setOnComputationScheduler(s -> new rx.schedulers.TestScheduler());
		Activity sponsors = open("Sponsor Slides", SponsorScreenActivity.class);
		ImageView slide = sponsors.findViewById(R.id.ad_iv);
		runUntil(() -> slide.getDrawable() != null && slide.getDrawable().getIntrinsicWidth() == 640, 20000);
		assertEquals("Gold sponsor", slide.getContentDescription());
		assertEquals(120, slide.getDrawable().getIntrinsicHeight());
		save(sponsors, "sponsor-screen");
		AppDriver.flick(sponsors);
		runUntil(() -> slide.getDrawable() != null && slide.getDrawable().getIntrinsicWidth() == 320, 20000);
		assertEquals("Silver sponsor", slide.getContentDescription());
		rx.plugins.RxJavaHooks.reset();

		// the count-down tile, and the sticky banner, which opens its link
		assertNotNull(AppDriver.findText(home.getWindow().getDecorView(), "Workshop starts in"));
		assertEquals("https://www.sample-society.example/workshop/sponsors", open("Workshop sponsors", WebviewActivity.class).getIntent().getStringExtra("webviewUrl"));

		MenuActivity education = open("Education", MenuActivity.class);
		step();
		assertTrue(texts(education.getWindow().getDecorView()), AppDriver.findText(education.getWindow().getDecorView(), "My Plan") != null);
		save(education, "menu-education");
		// list menus 2 and 1 are titled by the config (labelEducationSection, label 0)
		shows(education, "Education");
		assertEquals(4, openRow(education, "Education Sessions", MenuActivity.class).getIntent().getIntExtra("menuId", 0));
		assertNotNull(openRow(education, "My Plan", MyScheduleSearchActivity.class));
		MenuActivity browse = open("Browse", MenuActivity.class);
		step();
		assertTrue(texts(browse.getWindow().getDecorView()), AppDriver.findText(browse.getWindow().getDecorView(), "Session Titles") != null);
		assertNotNull(openRow(browse, "Search by Speaker", PresenterSearchActivity.class));
		assertEquals(14, open("Social", MenuActivity.class).getIntent().getIntExtra("menuId", 0));
		shows(open("People", MenuActivity.class), "People");

		// a custom tile, drawn as an icon tile, opens what its action names; an ad tile opens its ad's link
		assertNotNull(open("About Us", EventInfoActivity.class));
		assertEquals("https://www.sample-society.example/acme", open("Acme ad", WebviewActivity.class).getIntent().getStringExtra("webviewUrl"));
		// an image tile whose link is the image it shows opens the image viewer once the image is kept
		String map = "https://www.event-server.example/app/images//expo-map-11902.png";
		runUntil(() -> ImageCache.getCachedFile(map) != null, 20000);
		SingleImageActivity image = open("Hall map", SingleImageActivity.class);
		assertEquals(map, image.getIntent().getStringExtra("uriExtra"));
		step();
		save(image, "single-image");

		// a PDF link opens outside the app
		assertTrue(AppDriver.clickText(home, "Programme"));
		assertEquals("https://www.event-server.example/app/docs/faq-11902.pdf",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// rate app: the store's page of this app
		assertTrue(AppDriver.clickText(home, "Rate App"));
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

		// pop-up
		assertTrue(AppDriver.clickText(home, "Notice"));
		step();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(texts(popup.getWindow().getDecorView()), AppDriver.findText(popup.getWindow().getDecorView(), "Doors open at 8 am.") != null);
		popup.dismiss();

		// update data: the event's features are downloaded again
		updatesEventData("Update Data");

		// the action bar's home item of a screen below leads back to the home grid
		Activity below = info;
		shadowOf(below).clickMenuItem(R.id.home);
		runUntil(() -> driver.current() != below && driver.current() instanceof BrickWallActivity, 20000);
		assertTrue(below.isFinishing());
	}

	@Test
	public void bottomBarActionBarAndDrawer() throws Exception {
		startAtHome();
		// the universal search finds a word in the event's content: one session's title
		UniversalSearchActivity search = open("Find", UniversalSearchActivity.class);
		((EditText) search.findViewById(R.id.search_box)).setText("Spindles");
		runUntil(() -> AppDriver.findText(search.getWindow().getDecorView(), "Education Sessions (1)") != null, 20000);
		save(search, "universal-search");
		// a wider search: each group's header shows its word (poster presenters: label 2, app users: labelFriends)
		((EditText) search.findViewById(R.id.search_box)).setText("a");
		ExpandableListView groups = (ExpandableListView) search.getListView();
		runUntil(() -> groups.getExpandableListAdapter().getGroupCount() > 5, 20000);
		for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
			String header = texts(groups.getExpandableListAdapter().getGroupView(i, false, null, groups));
			assertFalse(header, header.startsWith("[ (") || header.startsWith("[null ("));
		}
		assertNotNull(open("Info", EventInfoActivity.class));
		assertNotNull(open("Prefs", SettingsActivity.class));
		assertEquals("https://www.sample-society.example/workshop/venue", open("Site", WebviewActivity.class).getIntent().getStringExtra("webviewUrl"));
		int before = updatesEventData("Refresh");
		// a website button without a link says so
		assertTrue(AppDriver.clickText(home, "Web"));
		assertEquals("No website is available.", ShadowToast.getTextOfLatestToast());

		Activity prior = driver.current();
		shadowOf(home).clickMenuItem(R.id.universal_search);
		runUntil(() -> driver.current() != prior, 20000);
		assertTrue(driver.current() instanceof UniversalSearchActivity);
		// the activity-feed item opens the event's feed page (the config's feed url), which the stand-in serves
		String feed = after(() -> shadowOf(home).clickMenuItem(R.id.activity_feed), WebviewActivity.class).getIntent().getStringExtra("webviewUrl");
		assertTrue(feed, feed.startsWith("https://www.event-server.example/app/activityfeed/FeedPage.asp?efp="));
		try (java.io.InputStream page = new java.net.URL(feed).openStream()) {
			assertTrue(new String(page.readAllBytes()).contains("Coffee is in the glasshouse this morning."));
		}

		// the drawer
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		String summary = drawerLink("My Summary");
		assertTrue(summary, summary.startsWith("https://www.app-vendor.example/app/notes/summarylauncher.asp?AccountKey=")
				&& summary.endsWith("&AccountEventID=11902&AccountClientID=4100"));
		assertEquals("https://www.event-server.example/app/docs/faq-11902.pdf", drawerLink("FAQ"));
		// each group of the drawer shows its word (Education, People and Exhibitors among them)
		ExpandableListView drawer = home.findViewById(android.R.id.list);
		for (int i = 0; i < drawer.getExpandableListAdapter().getGroupCount(); i++) {
			assertFalse(texts(drawer), texts(drawer.getExpandableListAdapter().getGroupView(i, false, null, drawer)).equals("[]"));
		}
		assertEquals("https://www.vendor.example/support/index.asp?EventID=11902",
				fromDrawer("Technical Support", WebviewActivity.class).getIntent().getStringExtra("webviewUrl"));
		// a meeting of one's own: one without title, date and times is refused; a full one is saved
		// and sent to the stand-in
		MeetingActivity meeting = fromDrawer("Meetings", MeetingActivity.class);
		assertTrue(AppDriver.clickText(meeting, "Save"));
		runUntil(() -> driver.current() instanceof PopupActivity, 20000);
		assertEquals(meeting.getString(R.string.invalid_meeting_entry), driver.current().getIntent().getCharSequenceExtra("messageExtra").toString());
		driver.current().finish();
		AppDriver.field(meeting.getWindow().getDecorView(), "Title").setText("Coffee with Ada");
		// the pickers' answers, as the date and time dialogs give them
		meeting.onDateSet(null, 2026, 11, 15);
		AppDriver.field(meeting.getWindow().getDecorView(), "Start Time").setText("10:00 AM");
		AppDriver.field(meeting.getWindow().getDecorView(), "End Time").setText("10:30 AM");
		assertTrue(AppDriver.clickText(meeting, "Save"));
		runUntil(() -> !AppDriver.server().received("/app/userSchedules/UserSchedulePush2016-01.asp").isEmpty(), 20000);
		assertEquals("Coffee with Ada", AppDriver.server().received("/app/userSchedules/UserSchedulePush2016-01.asp").get(0).get("title"));
		assertTrue(meeting.isFinishing());
		// the tutorial, from the drawer and from its tile: a flick turns a slide, the last closes it
		TutorialActivity tutorial = fromDrawer("Tutorial", TutorialActivity.class);
		shows(tutorial, "Plan your days");
		save(tutorial, "tutorial");
		AppDriver.flick(tutorial);
		step();
		shows(tutorial, "Take notes on slides");
		AppDriver.flick(tutorial);
		assertTrue(tutorial.isFinishing());
		assertNotNull(open("How To", TutorialActivity.class));
		tapDrawer("Update Event Data");
		runUntil(() -> AppDriver.server().received("/app/events/EventInfo2018-01.asp").size() > before, 30000);
		// reset data: back to the launcher, with the event's data cleared
		assertNotNull(fromDrawer("Reset Data", ContainerLoadActivity.class));
	}

	/** Opens the drawer from the action bar and taps its row that shows the text. */
	private void tapDrawer(String text) {
		tapDrawer(text, null);
	}

	/** Opens the drawer and taps its group row that shows the text, or (child not null) that group's row showing child. */
	private void tapDrawer(String text, String child) {
		shadowOf(home).clickMenuItem(R.id.nav_menu);
		runUntil(() -> home.findViewById(android.R.id.list) != null
				&& ((ExpandableListView) home.findViewById(android.R.id.list)).getExpandableListAdapter() != null, 20000);
		ExpandableListView list = home.findViewById(android.R.id.list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View row = adapter.getGroupView(i, false, null, list);
			seen.append(texts(row));
			if (texts(row).contains("[" + text + "]") && child == null) {
				list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
				return;
			}
			for (int c = 0; texts(row).contains("[" + text + "]") && c < adapter.getChildrenCount(i); c++) {
				View childRow = adapter.getChildView(i, c, false, null, list);
				seen.append(texts(childRow));
				if (texts(childRow).contains("[" + child + "]")) {
					list.expandGroup(i);
					list.performItemClick(childRow, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, c)), c);
					return;
				}
			}
		}
		throw new AssertionError(text + " " + child + " not in the drawer: " + seen);
	}

	private <T extends Activity> T fromDrawer(String text, Class<T> screen) {
		return fromDrawer(text, null, screen);
	}

	private <T extends Activity> T fromDrawer(String text, String child, Class<T> screen) {
		Activity before = driver.current();
		tapDrawer(text, child);
		runUntil(() -> driver.current() != before && screen.isInstance(driver.current()), 20000);
		return screen.cast(driver.current());
	}

	/** The link that a drawer row hands to the browser or viewer outside the app. */
	private String drawerLink(String text) {
		tapDrawer(text);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(text, view);
		return view.getDataString();
	}

	/** Touches the version 1 home image at a point of the image view. */
	private static void touch(Activity screen, float x, float y) {
		long now = SystemClock.uptimeMillis();
		screen.findViewById(R.id.lillypads).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private <T extends Activity> T after(Runnable tap, Class<T> screen) {
		Activity before = driver.current();
		tap.run();
		runUntil(() -> driver.current() != before && screen.isInstance(driver.current()), 20000);
		return screen.cast(driver.current());
	}

	@Test
	public void versionOneHomeOpensHotspotsFooterSponsorAndRateApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		DelegatedActivity login = StartChainTest.pickEventAndOpenLogin(driver, "AM");
		StartChainTest.logIn(login, "sam@sample-society.example", "Sample456!");
		runUntil(() -> driver.current() instanceof ContentDetailsActivity, 30000);
		driver.current().findViewById(R.id.content_btn).performClick();
		runUntil(() -> {
			Activity screen = driver.current();
			if (screen instanceof CalendarFavsSelectionActivity) {
				AppDriver.clickText(screen, "No Thanks");
			}
			return screen instanceof HomeActivity;
		}, 60000);
		HomeActivity v1 = (HomeActivity) driver.current();
		for (int i = 0; i < 20; i++) {
			step();
		}
		// a word on each hotspot of the menu image (2 x 4 cells) and on each footer button
		ImageView menu = v1.findViewById(R.id.lillypads);
		runUntil(() -> menu.getDrawable() != null, 20000);
		save(v1, "home-v1");
		Rect m = new Rect();
		menu.getGlobalVisibleRect(m);
		for (int cell = 0, w = m.width() / 2, h = m.height() / 4; cell < 8; cell++) {
			Rect r = new Rect(m.left + cell % 2 * w, m.top + cell / 2 * h, m.left + (cell % 2 + 1) * w, m.top + (cell / 2 + 1) * h);
			r.inset(w / 4, h / 4);
			assertTrue("hotspot " + cell, StartChainTest.marked(menu.getRootView(), r));
		}
		ViewGroup icons = v1.findViewById(R.id.home_icons);
		for (int i = 0; i < icons.getChildCount(); i++) {
			assertTrue("footer " + i, StartChainTest.marked(icons.getRootView(), StartChainTest.middle(icons.getChildAt(i))));
		}
		// the event's intro audio, fetched from the stand-in and played once
		runUntil(() -> !AppDriver.server().received("/app/audio/intro-11901.mp3").isEmpty(), 20000);
		assertTrue(audio.getClass().getName(), isPlaying(audio));
		// the event's rate-app thresholds (rateAppProps) are met: the dialog asks, Yes opens the store
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate Our App", shadowOf(rate).getTitle().toString());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + v1.getPackageName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// the default screen (320 x 470 dp, mdpi) in portrait: 2 x 4 cells of 160 x 89.5 px
		assertNotNull(after(() -> touch(v1, 240, 130), EventInfoActivity.class));
		MenuActivity social = after(() -> touch(v1, 240, 220), MenuActivity.class);
		assertEquals(14, social.getIntent().getIntExtra("menuId", 0));
		shows(social, "Social");

		ViewGroup footer = v1.findViewById(R.id.home_icons);
		assertEquals(5, footer.getChildCount());
		// settings and the universal search, whose action bars serve both home screen versions
		assertNotNull(after(() -> footer.getChildAt(3).performClick(), SettingsActivity.class));
		UniversalSearchActivity search = after(() -> footer.getChildAt(4).performClick(), UniversalSearchActivity.class);
		// a word typed on an event without presentations lists its own results (here none)
		((EditText) search.findViewById(R.id.search_box)).setText("Spindles");
		runUntil(() -> search.getListView().isShown(), 20000);
		assertEquals(14, after(() -> footer.getChildAt(0).performClick(), MenuActivity.class).getIntent().getIntExtra("menuId", 0));
		int before = AppDriver.server().received("/app/events/EventInfo2018-01.asp").size();
		footer.getChildAt(1).performClick();
		runUntil(() -> AppDriver.server().received("/app/events/EventInfo2018-01.asp").size() > before, 30000);

		// the action bar's QR item opens the scanner once the event's data download has ended (AM has no presentations)
		Menu bar = new RoboMenu(v1);
		v1.onCreateOptionsMenu(bar);
		assertTrue(bar.findItem(R.id.qr).isVisible());
		assertNotNull(after(() -> shadowOf(v1).clickMenuItem(R.id.qr), SimpleScannerActivity.class));

		// the first sponsor slot's logo links to its page
		assertTrue(v1.findViewById(R.id.sponsor).performClick());
		Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://www.sample-society.example/sponsor-a", link.getDataString());
	}

	private static boolean isPlaying(IntroAudioService service) throws Exception {
		java.lang.reflect.Field player = IntroAudioService.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		return player.get(service) != null && ((android.media.MediaPlayer) player.get(service)).isPlaying();
	}

	/** Runs until the screen shows the text. */
	private void shows(Activity screen, String text) {
		runUntil(() -> AppDriver.findText(screen.getWindow().getDecorView(), text) != null, 20000);
	}

	/** Opens the list menu from the drawer's posters group, and its row that shows the text. */
	private PosterSearchActivity posterMenu(String child, int menuId, String row) {
		MenuActivity menu = fromDrawer("Posters", child, MenuActivity.class);
		assertEquals(menuId, menu.getIntent().getIntExtra("menuId", 0));
		step();
		return openRow(menu, row, PosterSearchActivity.class);
	}

	@Test
	public void listMenusListTheirRowsAndOpenThem() throws Exception {
		startAtHome();
		// tracks (9) and courses (10) from the browse menu: the sessions of the one chosen
		MenuActivity browse = open("Browse", MenuActivity.class);
		step();
		MenuActivity tracks = openRow(browse, "Browse by Track", MenuActivity.class);
		step();
		assertEquals(9, tracks.getIntent().getIntExtra("menuId", 0));
		save(tracks, "menu-tracks");
		shows(openRow(tracks, "Practice", PresentationSearchActivity.class), "Wearable Sensors at the Bedside");
		MenuActivity courses = openRow(browse, "Browse by Course", MenuActivity.class);
		step();
		assertEquals(10, courses.getIntent().getIntExtra("menuId", 0));
		shows(openRow(courses, "Sleep Science", PresentationSearchActivity.class), "Sleep Spindles and Recall");
		// the multi-field menu (22) of a tile: the values of its field, here the session names
		MenuActivity names = open("Session Names", MenuActivity.class);
		step();
		assertEquals(22, names.getIntent().getIntExtra("menuId", 0));
		shows(openRow(names, "Wearables in Care", PresentationSearchActivity.class), "Wearable Sensors at the Bedside");

		// the drawer's poster group: by track (11), topic (20), session (18), day (12), date and time (21)
		shows(posterMenu("Posters by Track", 11, "Soil Science"), "Soil Carbon Under Cover Crops");
		shows(posterMenu("Topics", 20, "Insects"), "Pollinator Visits to Urban Gardens");
		shows(posterMenu("Poster Sessions", 18, "Poster Session 1"), "Bird Counts Along River Corridors");
		MenuActivity days = fromDrawer("Posters", "Poster Days", MenuActivity.class);
		step();
		String firstDay = String.valueOf(findList(days.getWindow().getDecorView()).getAdapter().getItem(0));
		save(days, "menu-poster-days");
		assertTrue(firstDay, firstDay.length() > 0);
		assertNotNull(openRow(days, firstDay, PosterSearchActivity.class));
		MenuActivity dateTime = fromDrawer("Posters", "Date and Time", MenuActivity.class);
		step();
		assertEquals(21, dateTime.getIntent().getIntExtra("menuId", 0));
		assertNotNull(openRow(dateTime, firstDay, PosterSearchActivity.class));
	}

	@Test
	public void containerSettingsOpenTheAboutAppScreen() throws Exception {
		// the collection (11904, unlock code "collection" in the picker's settings): a container grid
		driver.launch(ContainerLoadActivity.class);
		driver.unlock(driver.runUntilShown(JanusLoadActivity.class, 30000), "collection");
		ContainerTileWallActivity wall = driver.runUntilShown(ContainerTileWallActivity.class, 60000);
		// each tile's icon sits clear of its heading
		for (String tile : new String[] {"Society Meetings", "Fall Workshop", "Society Site"}) {
			runUntil(() -> AppDriver.findText(wall.getWindow().getDecorView(), tile) != null, 20000);
			View heading = AppDriver.findText(wall.getWindow().getDecorView(), tile);
			ImageView icon = ((View) heading.getParent()).findViewById(R.id.homeScreenIconId);
			runUntil(() -> icon.getDrawable() != null, 20000);
			Rect h = new Rect();
			Rect i = new Rect();
			heading.getGlobalVisibleRect(h);
			icon.getGlobalVisibleRect(i);
			assertFalse(tile, Rect.intersects(h, i));
		}
		save(wall, "collection-wall");
		// its settings button opens the container-level settings, whose last row is the about-app screen
		wall.findViewById(R.id.settings).performClick();
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		android.support.v7.widget.RecyclerView rows = settings.findViewById(R.id.recycler_list);
		runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6, 30000);
		rows.scrollToPosition(5);
		runUntil(() -> AppDriver.clickText(settings, settings.getString(R.string.about_the_app)), 10000);
		AboutAppActivity about = driver.runUntilShown(AboutAppActivity.class, 30000);
		step();
		save(about, "about-app");
		assertEquals("About This App", about.getTitle().toString());
		assertNotNull(AppDriver.findText(about.getWindow().getDecorView(), "Event Guide"));
		// its action bar's website item opens the maker's site outside the app
		shadowOf(about).clickMenuItem(R.id.website);
		assertEquals("http://www.conference-app.example",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
