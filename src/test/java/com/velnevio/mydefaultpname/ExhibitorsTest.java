package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.AppDriver.clickText;
import static com.velnevio.mydefaultpname.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The exhibitors area from the home screen of the sample event "FW": the booth feed, the exhibit
 * hall, the booth list and pages, notes, sponsors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorsTest {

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

	private void tapWhenShown(Activity screen, String text) {
		driver.runUntil(() -> findText(screen.getWindow().getDecorView(), text) != null, 10000);
		clickText(screen, text);
		driver.step();
	}

	/** Taps the row of a list that shows the text. */
	private void tapRow(Activity screen, String text) {
		driver.runUntil(() -> findText(screen.getWindow().getDecorView(), text) != null, 10000);
		View row = findText(screen.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		driver.step();
	}

	private List<Map<String, String>> sent(String path, int count) {
		driver.runUntil(() -> AppDriver.server().received(path).size() >= count, 10000);
		return AppDriver.server().received(path);
	}

	/** The home screen once the event's data has come (the booth feed among it). */
	private Activity home() {
		driver.startAtHome(BrickWallActivity.class);
		sent("/app/exhibitors/exhibitorDocking.asp", 1);
		for (int i = 0; i < 100; i++) {
			driver.step();
		}
		return driver.current();
	}

	@Test
	public void exhibitHallListsTheFeedsBoothsAndBookmarksOne() throws Exception {
		Activity home = home();
		tapWhenShown(home, "Exhibitors");
		ExhibitorMapActivity hall = driver.runUntilShown(ExhibitorMapActivity.class, 10000);
		tapRow(hall, "Birch Data Labs (102)");
		driver.runUntil(() -> findText(hall.getWindow().getDecorView(), "Booth 102") != null, 5000);
		driver.saveScreen(hall, new File("target/screens/exhibitor-display.png"));
		tapWhenShown(hall, "Bookmark");
		Map<String, String> sync = sent("/app/exhibitors/BoothSync2016-01.asp", 1).get(0);
		assertEquals("702", sync.get("boothID"));
		assertEquals("1", sync.get("bookmarked"));
	}
}
