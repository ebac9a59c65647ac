package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/**
 * The start chain (each test class runs in a JVM of its own, as a fresh app process), as the program
 * runs it against the stand-in server: launcher, event picker
 * (two sample events), login, the consent screen that the sample account needs, the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

	static DelegatedActivity pickEventAndOpenLogin(AppDriver driver) {
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		RecyclerView events = picker.findViewById(R.id.recycler_list);
		driver.runUntil(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 2
				&& events.getChildCount() > 0, 30000);
		events.getChildAt(0).performClick();
		return driver.runUntilShown(DelegatedActivity.class, 30000);
	}

	static void logIn(Activity login, String user, String password) {
		((EditText) login.findViewById(R.id.usernameET)).setText(user);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
	}

	@Test
	public void logsInGivesConsentAndReachesTheHomeScreen() throws IOException {
		DelegatedActivity login = pickEventAndOpenLogin(driver);
		logIn(login, "jane@sample-society.example", "Sample123!");
		GdprActivity consent = driver.runUntilShown(GdprActivity.class, 30000);
		driver.runUntil(() -> consent.findViewById(R.id.submit).isShown(), 30000);
		((CheckBox) consent.findViewById(R.id.consent_checkbox)).setChecked(true);
		((EditText) consent.findViewById(R.id.full_name)).setText("Jane Example");
		consent.findViewById(R.id.submit).performClick();
		ShareInfoActivity share = driver.runUntilShown(ShareInfoActivity.class, 30000);
		AppDriver.clickText(share, share.getString(R.string.do_not_share));
		BrickWallActivity home = driver.runUntilShown(BrickWallActivity.class, 30000);
		driver.saveScreen(home, new File("target/screens/home.png"));
	}
}
