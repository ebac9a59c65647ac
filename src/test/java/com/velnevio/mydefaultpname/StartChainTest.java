package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start chain, as the program runs it against the stand-in server: launcher, event picker,
 * login, then the screens that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	private AppDriver driver;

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

	private DelegatedActivity pickEventAndOpenLogin() {
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		RecyclerView events = picker.findViewById(R.id.recycler_list);
		driver.runUntil(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 2
				&& events.getChildCount() > 0, 30000);
		events.getChildAt(0).performClick();
		return driver.runUntilShown(DelegatedActivity.class, 30000);
	}

	private void logIn(Activity login, String user, String password) {
		((EditText) login.findViewById(R.id.usernameET)).setText(user);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
	}

	@Test
	public void loginOfAnAccountWithoutConsentOpensTheConsentScreen() {
		DelegatedActivity login = pickEventAndOpenLogin();
		logIn(login, "jane@sample-society.example", "Sample123!");
		driver.runUntilShown(GdprActivity.class, 30000);
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
		DelegatedActivity login = pickEventAndOpenLogin();
		logIn(login, "sam@sample-society.example", "not-the-password");
		PopupActivity error = driver.runUntilShown(PopupActivity.class, 30000);
		assertFalse(login.isFinishing());
		assertTrue(error.getIntent().getExtras() != null);
	}
}
