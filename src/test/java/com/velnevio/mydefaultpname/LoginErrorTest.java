package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A login with a wrong password, after the start chain has opened the login screen of "AM" (11901);
 * then the right one, through the terms screen that the event's config asks for, to the home screen.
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
	public void wrongPasswordShowsTheErrorThenTermsLeadHome() {
		AppDriver driver = new AppDriver();
		DelegatedActivity login = StartChainTest.pickEventAndOpenLogin(driver, "AM");
		assertEquals("Forgot Password?", ((TextView) login.findViewById(R.id.forgotPasswordBtn)).getText().toString());
		StartChainTest.logIn(login, "sam@sample-society.example", "not-the-password");
		PopupActivity error = driver.runUntilShown(PopupActivity.class, 30000);
		assertFalse(login.isFinishing());
		assertTrue(error.getIntent().getCharSequenceExtra("messageExtra").toString().contains("password"));
		error.findViewById(R.id.ok_tv).performClick();

		StartChainTest.logIn(login, "sam@sample-society.example", "Sample456!");
		ContentDetailsActivity terms = driver.runUntilShown(ContentDetailsActivity.class, 30000);
		TextView title = terms.findViewById(R.id.action_bar_title);
		assertEquals("Terms of Use", title.getText().toString());
		assertEquals("I Agree", ((TextView) terms.findViewById(R.id.content_btn)).getText().toString());
		terms.findViewById(R.id.content_btn).performClick();
		driver.runUntil(() -> {
			Activity screen = driver.current();
			if (screen instanceof CalendarFavsSelectionActivity) {
				AppDriver.clickText(screen, "No Thanks");
			}
			return screen instanceof BrickWallActivity || screen instanceof HomeActivity;
		}, 30000);
	}
}
