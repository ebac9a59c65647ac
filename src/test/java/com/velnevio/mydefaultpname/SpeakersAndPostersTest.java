package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The speakers and posters of the sample event "FW", from its home screen: the poster menus, list,
 * detail, image, bookmark, notes and audio, the poster presenters, the poster quality, and the
 * speaker directory, detail and bios.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.velnevio.mydefaultpname.background")
public class SpeakersAndPostersTest {

	private static final String BOOKMARK = "/app/posters/PosterBookmark2015-01.asp";
	private static final String NOTES = "/app/posters/PosterNotesPushWIthImage2013-01.asp";
	private static final String POSTERS = "/app/posters/posterDocking2017-01.asp";

	private static final String FAVORITE = "/app/planner/FavPush2016-02.asp";
	private static final String HERMES = "/app/accounts/HermesCheckin2017-01.asp";

	private final AppDriver driver = new AppDriver();

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	/** Taps what shows the text on the screen on top, once it shows, and runs the program on. */
	private void tap(String text) {
		driver.runUntil(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), text) != null, 90000);
		assertTrue(text, AppDriver.clickText(driver.current(), text));
		driver.step();
	}

	private boolean shows(Activity screen, String text) {
		return AppDriver.findText(screen.getWindow().getDecorView(), text) != null;
	}

	private static List<Map<String, String>> sent(String path) {
		return AppDriver.server().received(path);
	}

	/** Taps the row of a list that shows the text, as a user would. */
	private void tapRow(Activity screen, String text) {
		assertTrue(text, AppDriver.tapRow(screen, text));
		driver.step();
	}

	/** Taps the Scan tile and hands the scanner the code, as the camera would. */
	private void scan(Activity home, String code) {
		Activity before = driver.current();
		if (home != null) {
			assertTrue(AppDriver.clickText(home, "Scan"));
		}
		driver.runUntil(() -> driver.current() != before && driver.current() instanceof SimpleScannerActivity, 90000);
		((SimpleScannerActivity) driver.current()).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
		driver.step();
	}

	private static String last(String path, String field) {
		return sent(path).get(sent(path).size() - 1).get(field);
	}

	/** Opens a poster list from its tile; its rows show the titles in the given order. */
	private void listsInOrder(Activity home, String tile, String... titles) {
		Activity before = driver.current();
		assertTrue(AppDriver.clickText(home, tile));
		driver.runUntil(() -> driver.current() != before && shows(driver.current(), titles[0]), 90000);
		RecyclerView rows = driver.current().findViewById(R.id.recycler_list);
		int last = -1;
		for (String title : titles) {
			int row = 0;
			while (row < rows.getChildCount() && AppDriver.findText(rows.getChildAt(row), title) == null) {
				row++;
			}
			assertTrue(tile + ": " + title, row < rows.getChildCount() && row > last);
			last = row;
		}
	}

	/** The first badge of the first speaker page that has social links. */
	private static View firstBadge(View v) {
		if (v instanceof TableLayout && v.getId() == R.id.presenter_social_grid && ((ViewGroup) v).getChildCount() > 0) {
			return ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(0);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = firstBadge(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void save(Activity screen, String name) throws Exception {
		driver.saveScreen(screen, new File("target/screens/" + name + ".png"));
	}

	@Test
	public void postersByTrackBookmarkDetailNotesAndPresenter() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		tap("Posters");
		PosterMenuActivity menu = driver.runUntilShown(PosterMenuActivity.class, 90000);
		save(menu, "poster-menu");
		tap("Posters by Track");
		driver.runUntil(() -> shows(driver.current(), "Soil Science"), 90000);
		save(driver.current(), "poster-tracks");
		tap("Field Ecology");
		PosterSearchActivity list = driver.runUntilShown(PosterSearchActivity.class, 90000);
		driver.runUntil(() -> shows(list, "Bird Counts Along River Corridors"), 90000);
		assertTrue(shows(list, "Pollinator Visits to Urban Gardens"));
		assertFalse(shows(list, "Soil Carbon Under Cover Crops"));
		save(list, "poster-list");

		// The bookmark star of the first row (sorted by title) is sent to the stand-in
		RecyclerView rows = list.findViewById(R.id.recycler_list);
		rows.getChildAt(0).findViewById(R.id.row_image_iv).performClick();
		driver.runUntil(() -> !sent(BOOKMARK).isEmpty(), 90000);
		assertEquals("PO101", sent(BOOKMARK).get(0).get("posterid"));
		assertEquals("1", sent(BOOKMARK).get(0).get("posterBookmark"));

		// The detail, with its audio service, and the image fetched at the quality chosen at the start
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		tap("Pollinator Visits to Urban Gardens");
		PosterDisplayActivity detail = driver.runUntilShown(PosterDisplayActivity.class, 90000);
		assertTrue(shows(detail, "(102) Pollinator Visits to Urban Gardens"));
		assertTrue(shows(detail, "Chidi Okafor"));
		assertTrue(shows(detail, "Audio available"));
		save(detail, "poster-detail");

		// The full poster, kept on disk, with its audio toggle; a visit that leaves the notes empty sends none
		detail.findViewById(R.id.poster_thumbnail_iv).performClick();
		PosterShowActivity show = driver.runUntilShown(PosterShowActivity.class, 90000);
		assertFalse(sent("/app/posters/images/PO102-0800px.png").isEmpty());
		assertEquals(View.VISIBLE, show.findViewById(R.id.audio_toggle).getVisibility());
		save(show, "poster-show");
		// Its audio plays, and the toggle pauses it
		driver.runUntil(() -> players.stream().anyMatch(MediaPlayer::isPlaying), 90000);
		show.findViewById(R.id.audio_toggle).performClick();
		driver.runUntil(() -> players.stream().noneMatch(MediaPlayer::isPlaying), 90000);
		show.finish();
		detail.findViewById(R.id.poster_thumbnail_iv).performClick();
		driver.runUntil(() -> driver.current() != show, 90000);
		PosterShowActivity again = (PosterShowActivity) driver.current();
		AppDriver.clickText(again, "Notes");
		((EditText) again.findViewById(R.id.poster_notes)).setText("Ask about the bee counts");
		again.finish();

		// The poster's presenter, from the poster's menu; leaving the poster sent its note
		assertTrue(AppDriver.clickText(detail, "Presenter"));
		driver.step();
		PosterSpeakerDetailsActivity presenter = driver.runUntilShown(PosterSpeakerDetailsActivity.class, 90000);
		assertTrue(shows(presenter, "Chidi Okafor"));
		assertTrue(shows(presenter, "Lakeside College"));
		save(presenter, "poster-presenter");
		driver.runUntil(() -> !sent(NOTES).isEmpty(), 90000);
		assertEquals(1, sent(NOTES).size());
		assertEquals("PO102", sent(NOTES).get(0).get("PosterID"));
		assertEquals("Ask about the bee counts", sent(NOTES).get(0).get("PosterNotes"));

		// The next download returns the bookmark and the note from the stand-in
		int dockings = sent(POSTERS).size();
		assertTrue(AppDriver.clickText(home, "Update Data"));
		driver.runUntil(() -> sent(POSTERS).size() > dockings
				&& sent("/app/posters/PosterNotesDocking2013-01.asp").size() > 1, 90000);
		for (int i = 0; i < 40; i++) {
			driver.step();
		}
		assertTrue(AppDriver.clickText(home, "Bookmarked Posters"));
		driver.runUntil(() -> driver.current() != list && shows(driver.current(), "Bird Counts Along River Corridors"), 90000);
		Activity mine = driver.current();
		assertFalse(shows(mine, "Pollinator Visits to Urban Gardens"));
		assertTrue(AppDriver.clickText(home, "All Posters"));
		driver.runUntil(() -> shows(driver.current(), "Pollinator Visits to Urban Gardens") && driver.current() != mine, 90000);
		tap("Pollinator Visits to Urban Gardens");
		driver.runUntil(() -> driver.current() instanceof PosterDisplayActivity && driver.current() != detail, 90000);
		driver.current().findViewById(R.id.poster_thumbnail_iv).performClick();
		driver.runUntil(() -> driver.current() instanceof PosterShowActivity && driver.current() != again, 90000);
		assertEquals("Ask about the bee counts",
				((EditText) driver.current().findViewById(R.id.poster_notes)).getText().toString());
	}

	@Test
	public void posterSearchPresentersAndSizeFromSettings() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		tap("All Posters");
		PosterSearchActivity list = driver.runUntilShown(PosterSearchActivity.class, 90000);
		driver.runUntil(() -> shows(list, "Soil Carbon Under Cover Crops"), 90000);
		EditText search = list.findViewById(R.id.search_box);
		search.setText("Soil");
		driver.runUntil(() -> !shows(list, "Bird Counts Along River Corridors")
				&& shows(list, "Soil Carbon Under Cover Crops"), 90000);
		// A search with no match leaves the list empty
		search.setText("zzz");
		RecyclerView rows = list.findViewById(R.id.recycler_list);
		driver.runUntil(() -> rows.getAdapter().getItemCount() == 0, 90000);

		// the lists of the other poster tiles, each in its order
		listsInOrder(home, "Posters by Number", "Pollinator Visits to Urban Gardens",
				"Bird Counts Along River Corridors", "Soil Carbon Under Cover Crops");
		// a search with no match leaves the list by number empty too
		RecyclerView byNumber = driver.current().findViewById(R.id.recycler_list);
		((EditText) driver.current().findViewById(R.id.search_box)).setText("zzz");
		driver.runUntil(() -> byNumber.getAdapter().getItemCount() == 0, 90000);
		listsInOrder(home, "Posters by Room", "Pollinator Visits to Urban Gardens",
				"Soil Carbon Under Cover Crops", "Bird Counts Along River Corridors");
		listsInOrder(home, "Posters by Room and Number", "Pollinator Visits to Urban Gardens",
				"Soil Carbon Under Cover Crops", "Bird Counts Along River Corridors");

		// the poster presenters from their tile
		assertTrue(AppDriver.clickText(home, "Poster Presenters"));
		BrowsePosterSpeakers presenters = driver.runUntilShown(BrowsePosterSpeakers.class, 90000);
		driver.step();
		save(presenters, "poster-presenters");
		driver.runUntil(() -> shows(presenters, "Lindqvist, Eva"), 90000);
		assertTrue(shows(presenters, "Okafor, Chidi"));
		tapRow(presenters, "Lindqvist, Eva");
		PosterSpeakerDetailsActivity presenter = driver.runUntilShown(PosterSpeakerDetailsActivity.class, 90000);
		assertTrue(shows(presenter, "Uppsala Institute"));

		// a larger poster size chosen in the settings is used by the next poster download
		assertTrue(AppDriver.clickText(home, "Settings"));
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 90000);
		RecyclerView settingRows = settings.findViewById(R.id.recycler_list);
		driver.runUntil(() -> settingRows.getChildCount() > 0, 90000);
		for (int i = 0; !shows(settings, "Poster Size") && i < settingRows.getAdapter().getItemCount(); i++) {
			settingRows.scrollToPosition(i);
			driver.step();
		}
		assertTrue(AppDriver.clickText(settings, "Poster Size"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(AppDriver.clickText(home, "All Posters"));
		driver.runUntil(() -> driver.current() != list && shows(driver.current(), "Soil Carbon Under Cover Crops"), 90000);
		tap("Soil Carbon Under Cover Crops");
		PosterDisplayActivity detail = driver.runUntilShown(PosterDisplayActivity.class, 90000);
		detail.findViewById(R.id.poster_thumbnail_iv).performClick();
		driver.runUntilShown(PosterShowActivity.class, 90000);
		assertFalse(sent("/app/posters/images/PO103-2400px.png").isEmpty());
		assertTrue(sent("/app/posters/images/PO103-0800px.png").isEmpty());

		// once the update timer has run out, the next screen's background run refreshes the posters
		int dockings = sent(POSTERS).size();
		ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
		assertTrue(AppDriver.clickText(home, "All Posters"));
		driver.runUntil(() -> sent(POSTERS).size() > dockings, 90000);
	}

	@Test
	public void speakerDirectoryDetailBiosSearchAndReadyRoom() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		// the directory from its tile (once the grid shows it), by last name
		driver.runUntil(() -> AppDriver.clickText(home, "Speaker Directory"), 30000);
		driver.step();
		BrowsePresentationSpeakersActivity directory = driver.runUntilShown(BrowsePresentationSpeakersActivity.class, 90000);
		driver.runUntil(() -> shows(directory, "Lindqvist, Ada"), 90000);
		assertTrue(shows(directory, "Haddad, Omar"));
		assertTrue(shows(directory, "Tanaka, Mei"));
		save(directory, "speaker-directory");
		// Its filter footer (radio buttons, which have no click listener): the states, then the speakers of one
		AppDriver.clickText(directory, "State");
		driver.runUntil(() -> shows(directory, "WI") && !shows(directory, "Lindqvist, Ada"), 90000);
		tap("WI");
		driver.runUntil(() -> shows(directory, "Haddad, Omar") && !shows(directory, "Tanaka, Mei"), 90000);
		AppDriver.clickText(directory, "Name");
		driver.runUntil(() -> shows(directory, "Lindqvist, Ada"), 90000);
		// a search for speakers with notes (none has one), then a name search finds her again
		EditText directorySearch = directory.findViewById(R.id.search_box);
		directorySearch.setText("has notes");
		driver.runUntil(() -> !shows(directory, "Lindqvist, Ada"), 90000);
		directorySearch.setText("Lind");
		driver.runUntil(() -> shows(directory, "Lindqvist, Ada"), 90000);

		// a speaker's detail, with her photo from the stand-in and her presentations
		tap("Lindqvist, Ada");
		PresenterDetailsActivity speaker = driver.runUntilShown(PresenterDetailsActivity.class, 90000);
		driver.runUntil(() -> shows(speaker, "Sleep Spindles and Recall"), 90000);
		assertTrue(shows(speaker, "Ada Lindqvist, MD"));
		assertTrue(shows(speaker, "Northfield University"));
		driver.runUntil(() -> !sent("/Uploads/portal/photos/lindqvist.png").isEmpty(), 90000);
		save(speaker, "speaker-detail");
		// Added to the contacts once; a second time is refused
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA);
		assertTrue(AppDriver.clickText(speaker, "Add Contact"));
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
		driver.runUntil(() -> !shadowOf(app.getContentResolver())
				.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty(), 90000);
		assertTrue(AppDriver.clickText(speaker, "Add Contact"));
		assertEquals("Contact has already been added.", ShadowToast.getTextOfLatestToast());
		// Her favourite reaches the stand-in
		int favorites = sent(FAVORITE).size();
		assertTrue(AppDriver.clickText(speaker, "Favorite"));
		driver.runUntil(() -> sent(FAVORITE).size() > favorites, 90000);
		assertEquals("7001", last(FAVORITE, "presenterID"));
		assertEquals("1", last(FAVORITE, "isScheduled"));

		// one of her presentations, then the bios of its speakers with their social links
		tapRow(speaker, "Sleep Spindles and Recall");
		driver.runUntilShown(PresentationDisplayActivity.class, 90000);
		tap("Speakers");
		PresentationSpeakerBiosActivity bios = driver.runUntilShown(PresentationSpeakerBiosActivity.class, 90000);
		driver.runUntil(() -> shows(bios, "Ada Lindqvist studies sleep and memory."), 90000);
		save(bios, "speaker-bios");
		firstBadge(bios.getWindow().getDecorView()).performClick();
		assertEquals("https://www.linkedin.example/in/ada-lindqvist",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// The speaker search from its tile; a name with no match leaves the list empty
		assertTrue(AppDriver.clickText(home, "Find a Speaker"));
		driver.step();
		PresenterSearchActivity search = driver.runUntilShown(PresenterSearchActivity.class, 90000);
		driver.runUntil(() -> shows(search, "Tanaka, Mei"), 90000);
		EditText box = search.findViewById(R.id.search_box);
		box.setText("Tan");
		driver.runUntil(() -> !shows(search, "Lindqvist, Ada") && shows(search, "Tanaka, Mei"), 90000);
		box.setText("zzz");
		RecyclerView rows = search.findViewById(R.id.recycler_list);
		driver.runUntil(() -> rows.getAdapter().getItemCount() == 0, 90000);

		// her detail from a scanned speaker code; her ready-room login, by the room's code
		scan(home, "HID=H7001");
		driver.runUntil(() -> driver.current() instanceof PresenterDetailsActivity && driver.current() != speaker, 90000);
		Activity scanned = driver.current();
		assertTrue(shows(scanned, "Ada Lindqvist, MD"));
		assertTrue(AppDriver.clickText(scanned, "Ready Room"));
		scan(null, "hermes=RR7");
		driver.runUntil(() -> !sent(HERMES).isEmpty(), 90000);
		assertEquals("H7001", last(HERMES, "PresenterID"));
		assertEquals("RR7", last(HERMES, "hid"));
	}

	/** The section header that the list draws above its first row shows a word: its band, as drawn, holds more than two colours. */
	private static void headerShowsText(Activity screen) {
		View decor = screen.getWindow().getDecorView();
		Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(drawn));
		RecyclerView list = screen.findViewById(R.id.recycler_list);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		Set<Integer> colours = new HashSet<>();
		for (int y = at[1]; y < at[1] + list.getChildAt(0).getTop(); y++) {
			for (int x = at[0]; x < at[0] + list.getWidth() / 2; x++) {
				colours.add(drawn.getPixel(x, y));
			}
		}
		assertTrue(screen.getClass().getSimpleName() + ": " + colours.size(), colours.size() > 2);
	}

	@Test
	public void listHeadersAndTitlesShowTheirWords() throws Exception {
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		// the directory's letter headers and its title (label 3)
		driver.runUntil(() -> AppDriver.clickText(home, "Speaker Directory"), 30000);
		BrowsePresentationSpeakersActivity directory = driver.runUntilShown(BrowsePresentationSpeakersActivity.class, 90000);
		driver.runUntil(() -> shows(directory, "Haddad, Omar"), 90000);
		driver.runUntil(() -> shows(directory, "Speakers"), 30000);
		headerShowsText(directory);
		// the titles of the poster presenters (label 4) and of the app users (label 5)
		assertTrue(AppDriver.clickText(home, "Poster Presenters"));
		driver.runUntil(() -> driver.current() instanceof BrowsePosterSpeakers && shows(driver.current(), "Poster Presenters"), 30000);
		assertTrue(AppDriver.clickText(home, "Networking"));
		driver.runUntil(() -> driver.current() instanceof AppUserSearchActivity && shows(driver.current(), "Networking"), 30000);
		// the section headers of the settings, which stand on a white list
		assertTrue(AppDriver.clickText(home, "Settings"));
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 90000);
		driver.runUntil(() -> ((RecyclerView) settings.findViewById(R.id.recycler_list)).getChildCount() > 0, 90000);
		headerShowsText(settings);
		save(settings, "settings-headers");
	}
}
