package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.AppDriver.clickText;
import static com.velnevio.mydefaultpname.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.mydefaultpname.booths.hub.ExhibitorHubActivity;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The exhibitors area from the home screen of the sample event "FW": the booth feed, the exhibit
 * hall, the booth list and pages, notes, sponsors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExhibitorsTest {

	/**
	 * A new driver for each test, while the server is started once for the whole class.
	 */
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
		// Waits up to 10 s for the text, then clicks it, then takes one step so the click's
		// effects run before the caller goes on.
		driver.runUntil(() -> findText(screen.getWindow().getDecorView(), text) != null, 10000);
		clickText(screen, text);
		driver.step();
	}

	/** The first shown text view whose text holds the given text. */
	private static View findPart(View root, String text) {
		// Hidden subtrees are pruned, and the match is on a substring, so a row whose text holds
		// more than the given text still counts.
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findPart(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the row of a list that shows the text. */
	private void tapRow(Activity screen, String text) {
		// Climbs from the matched text to the direct child of its AdapterView, because
		// performItemClick needs that row and its position; text outside any AdapterView makes the
		// climb fail with an exception.
		driver.runUntil(() -> findPart(screen.getWindow().getDecorView(), text) != null, 10000);
		View row = findPart(screen.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/**
	 * Waits for at least count requests, then returns every request received so far, which can be
	 * more than count.
	 */
	private List<Map<String, String>> sent(String path, int count) {
		driver.runUntil(() -> AppDriver.server().received(path).size() >= count, 10000);
		return AppDriver.server().received(path);
	}

	/** The first request sent to the path whose field has the value. */
	private Map<String, String> sentWith(String path, String field, String value) {
		// Returns the first matching request in arrival order.
		driver.runUntil(() -> AppDriver.server().received(path).stream().anyMatch(r -> value.equals(r.get(field))), 10000);
		return AppDriver.server().received(path).stream().filter(r -> value.equals(r.get(field))).findFirst().get();
	}

	/** The home screen once the event's data has come (the booth feed among it). */
	private Activity home() {
		driver.startAtHome(BrickWallActivity.class);
		// Waits for the booth feed request, then takes a fixed 100 steps so its response is
		// processed before the home screen is used.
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
		// The map page (with the hall's map image, fetched from the stand-in) gets the booths once
		// it has loaded.
		sent("/app/images/expo-map-11902.png", 1);
		WebView map = hall.findViewById(R.id.map);
		// The page does not finish loading by itself here, so onPageFinished is called by hand
		// once the asset page is the last URL.
		driver.runUntil(() -> "file:///android_asset/exhibitor_map.html".equals(shadowOf(map).getLastLoadedUrl()), 5000);
		shadowOf(map).getWebViewClient().onPageFinished(map, shadowOf(map).getLastLoadedUrl());
		// Finishing the page makes the map call setCoords, which becomes the last loaded URL.
		assertEquals("javascript:setCoords()", shadowOf(map).getLastLoadedUrl());
		tapRow(hall, "Birch Data Labs (102)");
		driver.runUntil(() -> findText(hall.getWindow().getDecorView(), "Booth 102") != null, 5000);
		driver.saveScreen(hall, new File("target/screens/exhibitor-display.png"));
		tapWhenShown(hall, "Bookmark");
		Map<String, String> sync = sentWith("/app/exhibitors/BoothSync2016-01.asp", "bookmarked", "1");
		// The row shows booth number 102, but the sync carries the booth's id, 702.
		assertEquals("702", sync.get("boothID"));
		// "Locate on Map" shows the map, which highlights the booth.
		tapWhenShown(hall, "Locate on Map");
		driver.runUntil(() -> "javascript:highlightBooth(702);".equals(shadowOf(map).getLastLoadedUrl()), 5000);
		assertTrue(map.isShown());
	}

	@Test
	public void sponsorsTheAdTileAndTheExpoHubOfASearchedBoothOpenSponsorSites() throws Exception {
		Activity home = home();
		List<String> sites = Arrays.asList("https://www.acme-field.example", "https://www.birch-data.example");
		tapWhenShown(home, "Sponsors");
		Activity sponsors = driver.runUntilShown(BoothSponsorSearchActivity.class, 10000);
		driver.runUntil(() -> findPart(sponsors.getWindow().getDecorView(), "Silver Sponsor") != null, 5000);
		driver.saveScreen(sponsors, new File("target/screens/sponsors.png"));
		// Cedar Publishing is not listed among the sponsors.
		assertTrue(findPart(sponsors.getWindow().getDecorView(), "Cedar Publishing") == null);
		tapRow(sponsors, "Acme Field Instruments");
		// getNextStartedActivity consumes the intent it returns, so each later check sees only
		// intents started after this one.
		assertEquals(sites.get(0), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// The grid's ad tile shows one of its sponsors' ads and opens that sponsor's site.
		assertTrue(clickText(home, "Sponsor ad"));
		assertTrue(sites.contains(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()));

		// A booth found by the universal search opens the expo hub: the hall's text, hours and
		// schedule, and the expo's sponsor banners, taking turns, each opening its sponsor's site.
		String[] opened = new String[2];
		// Two passes, because the final assert needs the rotating banner to open a different
		// sponsor's site on the second pass.
		for (int i = 0; i < 2; i++) {
			tapWhenShown(home, "Search");
			Activity search = driver.runUntilShown(UniversalSearchActivity.class, 10000);
			((EditText) search.findViewById(R.id.search_box)).setText("Acme");
			ExpandableListView results = search.findViewById(android.R.id.list);
			driver.runUntil(() -> results.getExpandableListAdapter() != null, 10000);
			// Every result group is expanded so the booth row is laid out and tapRow can find it.
			for (int group = 0; group < results.getExpandableListAdapter().getGroupCount(); group++) {
				results.expandGroup(group);
			}
			tapRow(search, "Acme Field Instruments");
			ExhibitorHubActivity hub = driver.runUntilShown(ExhibitorHubActivity.class, 10000);
			assertEquals("Hall hours", ((TextView) hub.findViewById(R.id.hub_hours)).getText().toString());
			assertTrue(findPart(hub.getWindow().getDecorView(), "Day 2") != null);
			assertEquals(2, ((ViewGroup) hub.findViewById(R.id.footer_icons)).getChildCount());
			ImageView banner = hub.findViewById(R.id.banner);
			driver.runUntil(() -> banner.getDrawable() != null, 10000);
			if (i == 0) {
				driver.saveScreen(hub, new File("target/screens/exhibitor-hub.png"));
			}
			assertTrue(banner.performClick());
			opened[i] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
			// The banner's content description decides which sponsor site is expected.
			assertEquals(sites.get(banner.getContentDescription().toString().startsWith("Acme") ? 0 : 1), opened[i]);
			// Both screens are closed so the next pass starts again from home with new instances.
			hub.finish();
			search.finish();
		}
		assertTrue(!opened[0].equals(opened[1]));
	}

	@Test
	public void boothListOpensABoothPageWithItsNotesStaffAndSendInfo() throws Exception {
		Activity home = home();
		// the bottom bar's Booths button shows its icon above its heading
		View booths = (View) findText(home.getWindow().getDecorView(), "Booths").getParent();
		// Waits until the Booths button shows exactly one image before tapping it.
		driver.runUntil(() -> StartChainTest.imagesShown(booths) == 1, 10000);
		tapWhenShown(home, "Booths");
		Activity list = driver.runUntilShown(BoothSearchActivity.class, 10000);
		tapWhenShown(list, "Categories");
		tapRow(list, "Software");
		tapRow(list, "Acme Field Instruments");
		BoothDisplayActivity acme = driver.runUntilShown(BoothDisplayActivity.class, 10000);
		driver.runUntil(() -> findText(acme.getWindow().getDecorView(), "Gold Sponsor") != null, 5000);
		driver.saveScreen(acme, new File("target/screens/booth-display.png"));

		// A visit marked on the booth page is sent with the booth it is for.
		tapWhenShown(acme, "Mark as Visited");
		// 701 is the boothID sent for Acme's booth page.
		assertEquals("701", sentWith("/app/exhibitors/BoothSync2016-01.asp", "visited", "1").get("boothID"));

		// The co-exhibitor opens its own booth page.
		tapWhenShown(acme, "Co-Exhibitors");
		Activity co = driver.runUntilShown(CoExhibitorActivity.class, 10000);
		tapRow(co, "Birch Data Labs");
		Activity birch = driver.runUntilShown(BoothDisplayActivity.class, 10000);
		driver.runUntil(() -> findText(birch.getWindow().getDecorView(), "Booth 102") != null, 5000);

		// A note is sent with the booth it is on, an empty one too (its recording may be the note).
		tapWhenShown(acme, "Take Notes");
		Activity note = driver.runUntilShown(ExhibitorNoteTakingActivity.class, 10000);
		driver.step();
		driver.saveScreen(note, new File("target/screens/booth-note.png"));
		for (String button : new String[] {"Record", "Cancel", "Save"}) {
			assertTrue(button, StartChainTest.seen(findText(note.getWindow().getDecorView(), button)));
		}
		// The first save has no text; the push asserted below is sent with an empty CompanyNotes.
		clickText(note, "Save");
		tapWhenShown(acme, "Take Notes");
		// A second Take Notes opens a new note screen, so the wait is for an instance other than
		// the first.
		driver.runUntil(() -> driver.current() != note && driver.current() instanceof ExhibitorNoteTakingActivity, 10000);
		((EditText) driver.current().findViewById(R.id.exNoteET)).setText("Ask about the loggers");
		clickText(driver.current(), "Save");
		List<Map<String, String>> notes = sent("/app/exhibitors/exNotesPush2015-01.asp", 2);
		assertEquals(2, notes.size());
		assertEquals("", notes.get(0).get("CompanyNotes"));
		assertEquals("701", notes.get(1).get("BoothID"));
		assertEquals("Ask about the loggers", notes.get(1).get("CompanyNotes"));

		// The booth's staff member, and a call to her.
		tapWhenShown(acme, "Make Contact");
		Activity staff = driver.runUntilShown(BoothSpeakerDisplayActivity.class, 10000);
		driver.saveScreen(staff, new File("target/screens/booth-staff.png"));
		assertTrue(((TextView) staff.findViewById(R.id.contact_scrollable_data)).getText().toString().contains("Maria Lopez"));
		staff.findViewById(AppResources.Id.dimenHeaderId).performClick();
		assertEquals("tel:303-555-0111", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// Sharing her details writes an e-mail about her and her booth.
		staff.findViewById(AppResources.Id.dimenIconId).performClick();
		Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sample Society Fall Workshop - Acme Field Instruments", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("Maria Lopez<br/>Sales Lead"));

		// Send my information, from the booth page's menu.
		shadowOf(acme).clickMenuItem(R.id.sendInfo);
		Activity info = driver.runUntilShown(SendExhibitorInfoActivity.class, 10000);
		((EditText) info.findViewById(R.id.et_body)).setText("Please send the catalog");
		shadowOf(info).clickMenuItem(R.id.send);
		Map<String, String> request = sent("/app/exhibitors/SendExhibitorInfo.asp", 1).get(0);
		assertEquals("9101", request.get("CompanyID"));
		assertEquals("Please send the catalog", request.get("body"));

		// A scanned booth code opens that booth's page.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The code names booth id 703, and the page it opens shows booth number 201.
		ScannerSyncAndPushTest.scan(ScannerSyncAndPushTest.openScanner(driver, home), "boothid=703");
		Activity cedar = driver.runUntilShown(BoothDisplayActivity.class, 10000);
		driver.runUntil(() -> findText(cedar.getWindow().getDecorView(), "Booth 201") != null, 5000);
	}
}
