/*
 * Runs the app under Robolectric to check how the Scan tile routes each kind of scanned code, the
 * view reports and the periodic background uploads, a data update with failing requests, the
 * launcher's refresh of the event list, push notifications and the container settings' Update
 * Event List. Each result is checked against the requests recorded by the server that AppDriver
 * starts, which lives for the whole class. openScanner and scan give the tests a scanner screen
 * and hand it a decoded code. startOnItsThread runs a queued IntentService start directly, so its
 * work happens at a point the test controls. Jobs that depend on time are moved forward with
 * ShadowSystemClock.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.velnevio.mydefaultpname.hermes.HermesLoginService;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.maps.MapDao;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfo;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The general QR scanner, push messages and the upload queue, as the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The background jobs and the event list's timer read the time through Robolectric's clock, which the test moves on.
@Config(instrumentedPackages = {"com.velnevio.mydefaultpname.background",
		"com.velnevio.mydefaultpname.janus.JanusDownloadService", "com.velnevio.mydefaultpname.janus.apps.JanusAppDownloader"})
public class ScannerSyncAndPushTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	/** Taps the home grid's Scan tile and waits for a new scanner screen. */
	static SimpleScannerActivity openScanner(AppDriver driver, Activity home) {
		// The current screen is captured before the tap, so the wait requires a new scanner rather
		// than accepting one that is already on top from an earlier scan.
		Activity before = driver.current();
		AppDriver.clickText(home, "Scan");
		driver.runUntil(() -> driver.current() != before && driver.current() instanceof SimpleScannerActivity, 10000);
		return (SimpleScannerActivity) driver.current();
	}

	/** What the camera hands the scanner. */
	static void scan(SimpleScannerActivity scanner, String code) {
		// Only the text and the format are filled in; the raw bytes and result points are null.
		scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
	}

	/** Starts each queued start of the service as Android does, on the service's own worker thread. */
	static void startOnItsThread(Class<? extends IntentService> service) {
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> others = new ArrayList<>();
		// Drains Robolectric's queue of started services. Other services' intents are set aside
		// and queued again only after the loop, because re-queuing them inside it would feed them
		// back to the same loop, which would then never end.
		for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
			if (next.getComponent().getClassName().equals(service.getName())) {
				// Building and starting the service here runs its start command for this intent
				// (flags 0, startId 1).
				Robolectric.buildService(service, next).create().startCommand(0, 1);
			} else {
				others.add(next);
			}
		}
		others.forEach(app::startService);
	}

	@Test
	public void homeTileViewsAreReportedAndScanTileRoutesEachCode() throws Exception {
		AppDriver driver = new AppDriver();
		// The clock reads today's date, as a device's does.
		ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		Application app = RuntimeEnvironment.getApplication();
		String metrics = "/app/metrics/getMertrics2016-02android.asp";
		// Keeps running both services until a metrics report carrying dataId 1301 has arrived.
		driver.runUntil(() -> AppDriver.runNow(RetrieveEventInfo.class) && AppDriver.runNow(Analytics.class)
				&& AppDriver.server().received(metrics).stream().anyMatch(r -> r.get("data").contains("\"dataId\":1301")), 60000);
		// The first metrics report recorded by the class's server must hold a View event.
		assertTrue(AppDriver.server().received(metrics).get(0).get("data").contains("\"method\":\"View\""));
		assertEquals("JX5001QK", AppDriver.server().received("/app/stats/StatsPush.asp").get(0).get("accountKey"));
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

		SimpleScannerActivity scanner = openScanner(driver, home);
		driver.saveScreen(scanner, new File("target/screens/scanner.png"));
		scan(scanner, "boothid=999");
		// An unknown key in a code leads to a toast, and the scanner closes itself.
		driver.runUntil(() -> "This QR code was not recognized.".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(scanner.isFinishing());

		// Clearing the toast makes the next wait need a fresh toast instead of passing on the
		// previous scan's one.
		ShadowToast.reset();
		scanner = openScanner(driver, home);
		scan(scanner, "appuser=" + android.util.Base64.encodeToString("9999|Sam".getBytes(), android.util.Base64.NO_WRAP));
		driver.runUntil(() -> "This QR code was not recognized.".equals(ShadowToast.getTextOfLatestToast()), 10000);

		scanner = openScanner(driver, home);
		scan(scanner, "HID=77");
		assertEquals("http://HID=77", shadowOf(app).getNextStartedActivity().getDataString());

		scanner = openScanner(driver, home);
		scan(scanner, "hermes=HX42");
		String checkin = "/app/accounts/HermesCheckin2017-01.asp";
		driver.runUntil(() -> AppDriver.runNow(HermesLoginService.class)
				&& !AppDriver.server().received(checkin).isEmpty(), 10000);
		// The check-in carries the part after "hermes=" as hid, together with the signed-in
		// account's ID.
		assertEquals("HX42", AppDriver.server().received(checkin).get(0).get("hid"));
		assertEquals("5001", AppDriver.server().received(checkin).get(0).get("AccountID"));

		scanner = openScanner(driver, home);
		scan(scanner, "www.sample-society.example/welcome");
		assertEquals("http://www.sample-society.example/welcome", shadowOf(app).getNextStartedActivity().getDataString());

		scanner = openScanner(driver, home);
		scanner.onBackPressed();
		assertTrue(scanner.isFinishing());

		// Each screen's start runs the background manager; its periodic jobs wait for their intervals.
		String leaderboard = "/app/Tasks/leaderboard2014-01.asp", booths = "/app/exhibitors/exhibitorDocking.asp";
		// Counts taken now, so the later checks only look at requests made after this point.
		int boards = AppDriver.server().received(leaderboard).size(), boothFeeds = AppDriver.server().received(booths).size();
		int reports = AppDriver.server().received(metrics).size();
		openScanner(driver, home).onBackPressed();
		// Runs the background manager until no service start is left queued. The leaderboard count
		// staying the same shows its periodic job has not fired yet.
		driver.runUntil(() -> AppDriver.runNow(BackgroundServiceManager.class) && shadowOf(app).peekNextStartedService() == null, 60000);
		assertEquals(boards, AppDriver.server().received(leaderboard).size());
		// Moves the clock 61 minutes ahead. The next screen start then brings a new leaderboard
		// fetch, a new booth feed and a metrics report holding a Tap; skip(reports) keeps older
		// reports out of the Tap check.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
		openScanner(driver, home);
		driver.runUntil(() -> AppDriver.server().received(leaderboard).size() > boards
				&& AppDriver.server().received(metrics).stream().skip(reports).anyMatch(r -> r.get("data").contains("\"method\":\"Tap\"")), 60000);
		driver.runUntil(() -> AppDriver.server().received(booths).size() > boothFeeds, 60000);
		// The time spent on the screens, queued at each pause, counts in the report's active seconds.
		List<Map<String, String>> stats = AppDriver.server().received("/app/stats/StatsPush.asp");
		// Reads the latest stats push, which must hold at least one active second.
		assertTrue(Long.parseLong(stats.get(stats.size() - 1).get("numActiveSeconds")) > 0);

		// Update Data downloads the event data again; RetrieveData retries a failing feed after 20 s.
		String maps = "/app/maps/mapDocking2018-01.asp";
		int mapFeeds = AppDriver.server().received(maps).size();
		AppDriver.server().changeSample("events/11902/maps.json", text -> text.replace("ground floor", "upper floor"));
		// The next two map feed requests fail. With the retries and the final success, the count
		// ends at mapFeeds + 3 (two failures plus one good response).
		AppDriver.server().failNext(maps, 2);
		AppDriver.clickText(home, "Update Data");
		AppDriver.runNow(RetrieveEventInfo.class);
		startOnItsThread(RetrieveData.class);
		// Waits until the stored maps hold the renamed floor, which shows the changed feed was
		// downloaded and saved.
		driver.runUntil(() -> new MapDao(app).findAll().toString().contains("Glasshouse, upper floor"), 40000);
		assertEquals(mapFeeds + 3, AppDriver.server().received(maps).size());

		// A later start from the launcher fetches the event list again, its timer (an hour) having run above.
		String eventList = "/app/janus/EventList2018-01.asp";
		// The served list's icon text changes from AM to SM. Seeing SM and no AM on the picker
		// proves the list was fetched again rather than read from storage.
		AppDriver.server().changeSample("eventlist.json", text -> text.replace("\"iconText\": \"AM\"", "\"iconText\": \"SM\""));
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "SM") != null, 20000);
		assertNull(AppDriver.findText(picker.getWindow().getDecorView(), "AM"));
		driver.saveScreen(picker, new File("target/screens/later-start.png"));
		// a start within the hour keeps the stored list, but fetches the container again
		String container = "/app/containers/ContainerInfo2019-01.asp";
		int lists = AppDriver.server().received(eventList).size(), containers = AppDriver.server().received(container).size();
		driver.launch(ContainerLoadActivity.class);
		// Only container requests made after the count are checked for this container ID, while
		// the event-list count must stay the same.
		driver.runUntil(() -> AppDriver.server().received(container).stream().skip(containers)
				.anyMatch(r -> "11900".equals(r.get("ContainerID"))), 30000);
		assertEquals(lists, AppDriver.server().received(eventList).size());
	}

	@Test
	public void pushMessageShowsANotificationThatOpensTheLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Without Google Play services the device registration sends and keeps nothing.
		Robolectric.buildIntentService(FcmRegistrationService.class, new Intent(app, FcmRegistrationService.class)
				.putExtra(FcmRegistrationService.EXTRA_CONFERENCE_ID, "11902")).create().handleIntent().destroy();
		assertTrue(AppDriver.server().received("/app/notifications/DeviceInfoAndroid2013-03.asp").isEmpty());
		assertNull(UserPrefs.getPrefs().getString("gcmRegistrationId11902", null));

		// A push arrives as the messaging event, which the manifest routes to its service.
		Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
		// Asks the package manager which service the manifest registers for the messaging action;
		// the assertion pins that to GcmIntentService.
		String handler = app.getPackageManager().resolveService(push, 0).serviceInfo.name;
		assertEquals(GcmIntentService.class.getName(), handler);
		// The notification's content text comes from the "title" extra; "message" carries the
		// event ID.
		app.startService(push.setClassName(app, handler)
				.putExtra("title", "The keynote moved to Hall B").putExtra("message", "11902"));
		// A fresh driver's single step lets the service handle the queued start.
		new AppDriver().step();
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("The keynote moved to Hall B", shadowOf(shown).getContentText().toString());
		// Firing the notification's PendingIntent must start the launcher screen.
		shown.contentIntent.send();
		assertEquals(ContainerLoadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateEventListInTheContainerSettingsStoresTheChangedContainer() throws Exception {
		AppDriver driver = new AppDriver();
		// the collection's tile wall (11904, unlock code "collection" in the picker's settings), its settings button
		driver.launch(ContainerLoadActivity.class);
		driver.unlock(driver.runUntilShown(JanusLoadActivity.class, 30000), "collection");
		ContainerTileWallActivity wall = driver.runUntilShown(ContainerTileWallActivity.class, 60000);
		wall.findViewById(R.id.settings).performClick();
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		// Waits until no service start is left pending before the settings rows are tapped.
		driver.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null, 30000);
		// a tap on the HD slides row's label is taken without harm: the row has no screen to open
		driver.runUntil(() -> AppDriver.clickText(settings, "Download HD Slides"), 30000);

		// Update Event List fetches the container (11900) again and stores its events; a failed fetch says so
		AppDriver.server().changeSample("containers/11900.json", text -> text.replace("Fall Workshop", "Winter Workshop"));
		// Only the first fetch fails: the first Update Event List shows the download error and
		// leaves the stored name unchanged, and the second one succeeds.
		AppDriver.server().failNext("/app/containers/ContainerInfo2019-01.asp", 1);
		driver.runUntil(() -> AppDriver.clickText(settings, "Update Event List"), 30000);
		driver.runUntil(() -> settings.getString(R.string.downloading_error).equals(ShadowToast.getTextOfLatestToast()), 30000);
		// Looks up the stored app entry for event 11902, whose name should change from Fall to
		// Winter only after the successful update.
		QueryOptions workshop = new QueryOptions().setOption("eventID", "11902");
		assertEquals("Sample Society Fall Workshop", new AppInfoDao(settings).findFirst(workshop).getEventName());
		// Clears the error toast so the wait below needs the new Success toast.
		ShadowToast.reset();
		AppDriver.clickText(settings, "Update Event List");
		driver.runUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()), 30000);
		driver.saveScreen(settings, new File("target/screens/update-event-list.png"));
		assertEquals("Sample Society Winter Workshop", new AppInfoDao(settings).findFirst(workshop).getEventName());
	}
}
