package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A login with a wrong password, after the start chain has opened the login screen of "AM" (11901);
 * then the login by the account's QR code (the app offers it on a device with a camera), through the
 * terms screen that the event's config asks for, to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	@Test
	public void wrongPasswordShowsTheErrorThenAQrLoginAndTermsLeadHome() {
		// The camera feature and permission are set before the login screen opens, since the QR
		// login is offered only on a device with a camera.
		AppDriver driver = new AppDriver();
		// The device has a camera, which the user allows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		DelegatedActivity login = StartChainTest.pickEventAndOpenLogin(driver, "AM");
		assertEquals("Forgot Password?", ((TextView) login.findViewById(R.id.forgotPasswordBtn)).getText().toString());
		StartChainTest.logIn(login, "sam@sample-society.example", "not-the-password");
		PopupActivity error = driver.runUntilShown(PopupActivity.class, 30000);
		// A wrong password leaves the login screen open beneath the error popup.
		assertFalse(login.isFinishing());
		assertTrue(error.getIntent().getCharSequenceExtra("messageExtra").toString().contains("password"));
		// Dismissing the popup returns to the login screen for the QR login.
		error.findViewById(R.id.ok_tv).performClick();

		// The scanner hands on the text that the camera decodes: a code it does not know is refused,
		// the account's code (appuser=, its id) logs in.
		login.findViewById(R.id.scanQR).performClick();
		LoginScannerActivity scanner = driver.runUntilShown(LoginScannerActivity.class, 30000);
		scanner.handleResult(new Result("https://www.sample-society.example/", null, null, BarcodeFormat.QR_CODE));
		assertEquals(scanner.getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());
		// An unrecognized code finishes the scanner, so a fresh scanner is opened below for the
		// account's code.
		assertTrue(scanner.isFinishing());
		// so is a code shorter than the prefix it looks for
		int toasts = ShadowToast.shownToastCount();
		scanner.handleResult(new Result("abc", null, null, BarcodeFormat.QR_CODE));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(scanner.getString(R.string.unrecognized_login_qr), ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.scanQR).performClick();
		// Waits for a new scanner instance, since the earlier one has finished.
		driver.runUntil(() -> driver.current() != scanner && driver.current() instanceof LoginScannerActivity, 30000);
		// NO_WRAP keeps the Base64 on one line, so no line break ends up inside the scanned URL.
		String code = Base64.encodeToString("5002|Sam|Sample|4100|11901|1".getBytes(), Base64.NO_WRAP);
		((LoginScannerActivity) driver.current()).handleResult(
				new Result("https://www.sample-society.example/app?appuser=" + code, null, null, BarcodeFormat.QR_CODE));
		ContentDetailsActivity terms = driver.runUntilShown(ContentDetailsActivity.class, 30000);
		TextView title = terms.findViewById(R.id.action_bar_title);
		assertEquals("Terms of Use", title.getText().toString());
		assertEquals("I Agree", ((TextView) terms.findViewById(R.id.content_btn)).getText().toString());
		terms.findViewById(R.id.content_btn).performClick();
		// The calendar question may or may not appear; answering "No Thanks" lets the flow reach
		// either home screen type.
		driver.runUntil(() -> {
			Activity screen = driver.current();
			if (screen instanceof CalendarFavsSelectionActivity) {
				AppDriver.clickText(screen, "No Thanks");
			}
			return screen instanceof BrickWallActivity || screen instanceof HomeActivity;
		}, 30000);
	}
}
