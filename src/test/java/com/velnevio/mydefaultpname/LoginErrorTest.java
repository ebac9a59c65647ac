package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A login with a wrong password, after the start chain has opened the login screen.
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
	public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
		AppDriver driver = new AppDriver();
		DelegatedActivity login = StartChainTest.pickEventAndOpenLogin(driver);
		StartChainTest.logIn(login, "sam@sample-society.example", "not-the-password");
		PopupActivity error = driver.runUntilShown(PopupActivity.class, 30000);
		assertFalse(login.isFinishing());
		assertTrue(error.getIntent().getCharSequenceExtra("messageExtra").toString().contains("password"));
	}
}
