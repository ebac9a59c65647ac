package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.hermes.HermesLoginService;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.RetrieveEventInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The general QR scanner, push messages and the upload queue, as the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
		Activity before = driver.current();
		AppDriver.clickText(home, "Scan");
		driver.runUntil(() -> driver.current() != before && driver.current() instanceof SimpleScannerActivity, 10000);
		return (SimpleScannerActivity) driver.current();
	}

	/** What the camera hands the scanner. */
	static void scan(SimpleScannerActivity scanner, String code) {
		scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
	}

	@Test
	public void homeTileViewsAreReportedAndScanTileRoutesEachCode() throws Exception {
		AppDriver driver = new AppDriver();
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		Application app = RuntimeEnvironment.getApplication();
		String metrics = "/app/metrics/getMertrics2016-02android.asp";
		driver.runUntil(() -> TasksAndTodosTest.runStarted(RetrieveEventInfo.class) && TasksAndTodosTest.runStarted(Analytics.class)
				&& AppDriver.server().received(metrics).stream().anyMatch(r -> r.get("data").contains("\"dataId\":1301")), 60000);
		assertTrue(AppDriver.server().received(metrics).get(0).get("data").contains("\"method\":\"View\""));
		assertEquals("JX5001QK", AppDriver.server().received("/app/stats/StatsPush.asp").get(0).get("accountKey"));
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

		SimpleScannerActivity scanner = openScanner(driver, home);
		driver.saveScreen(scanner, new File("target/screens/scanner.png"));
		scan(scanner, "boothid=999");
		driver.runUntil(() -> "This QR code was not recognized.".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue(scanner.isFinishing());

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
		driver.runUntil(() -> TasksAndTodosTest.runStarted(HermesLoginService.class)
				&& !AppDriver.server().received(checkin).isEmpty(), 10000);
		assertEquals("HX42", AppDriver.server().received(checkin).get(0).get("hid"));
		assertEquals("5001", AppDriver.server().received(checkin).get(0).get("AccountID"));

		scanner = openScanner(driver, home);
		scan(scanner, "www.sample-society.example/welcome");
		assertEquals("http://www.sample-society.example/welcome", shadowOf(app).getNextStartedActivity().getDataString());

		scanner = openScanner(driver, home);
		scanner.onBackPressed();
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void pushMessageShowsANotificationThatOpensTheLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		app.startService(new Intent(app, GcmIntentService.class)
				.putExtra("title", "The keynote moved to Hall B").putExtra("message", "11902"));
		new AppDriver().step();
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("The keynote moved to Hall B", shadowOf(shown).getContentText().toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(ContainerLoadActivity.class.getName(), opens.getComponent().getClassName());
	}
}
