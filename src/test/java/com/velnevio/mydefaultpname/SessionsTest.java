package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The sessions area from the home screen: the presentation list built from the presentations,
 * speakers and schedule feeds, and a presentation's detail.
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

	private static void waitForText(AppDriver driver, String text) {
		driver.runUntil(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), text) != null, 30000);
	}

	/** Taps the row of a list that shows the text, as a user would. */
	private static boolean clickRow(Activity screen, String text) {
		View view = AppDriver.findText(screen.getWindow().getDecorView(), text);
		while (view != null && !(view.getParent() instanceof android.widget.AdapterView)) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		if (view == null) {
			return false;
		}
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		return list.performItemClick(view, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void presentationListAndDetail() throws Exception {
		AppDriver driver = new AppDriver();
		BrickWallActivity home = home(driver);
		assertTrue(AppDriver.clickText(home, "Presentations"));
		PresentationSearchActivity list = driver.runUntilShown(PresentationSearchActivity.class, 30000);
		waitForText(driver, "Sleep Spindles and Recall");
		waitForText(driver, "Members-Only Sleep Clinic Review");
		waitForText(driver, "Rest Breaks for Night Nurses");
		driver.saveScreen(list, new File("target/screens/presentations.png"));

		// D3: the detail with its speakers and the menu items that the sample data turns on
		assertTrue(clickRow(list, "Sleep Spindles and Recall"));
		PresentationDisplayActivity detail = driver.runUntilShown(PresentationDisplayActivity.class, 30000);
		waitForText(driver, "Ada Lindqvist, MD");
		waitForText(driver, "Omar Haddad, PhD");
		for (String item : new String[] {"Favorite", "Slides", "Handout", "Survey", "Ask", "ARS", "Share", "Speakers"}) {
			waitForText(driver, item);
		}
		driver.saveScreen(detail, new File("target/screens/presentation.png"));
	}
}
