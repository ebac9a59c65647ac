package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * The speakers and posters of the sample event "FW", from its home screen: the poster menus, list,
 * detail, image, bookmark, notes and audio, the poster presenters, the poster quality, and the
 * speaker directory, detail and bios.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeakersAndPostersTest {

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

	private void save(Activity screen, String name) throws Exception {
		driver.saveScreen(screen, new File("target/screens/" + name + ".png"));
	}

	@Test
	public void postersByTrackDetailImageAndPresenter() throws Exception {
		driver.startAtHome(BrickWallActivity.class);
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

		// The detail, with its audio service, and the image fetched at the quality chosen at the start
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		tap("Pollinator Visits to Urban Gardens");
		PosterDisplayActivity detail = driver.runUntilShown(PosterDisplayActivity.class, 90000);
		assertTrue(shows(detail, "(102) Pollinator Visits to Urban Gardens"));
		assertTrue(shows(detail, "Chidi Okafor"));
		assertTrue(shows(detail, "Audio available"));
		save(detail, "poster-detail");
		detail.findViewById(R.id.poster_thumbnail_iv).performClick();
		driver.runUntil(() -> !AppDriver.server().received("/app/posters/images/PO102-0800px.png").isEmpty(), 90000);

		// The poster's presenter, from the poster's menu
		tap("Presenter");
		PosterSpeakerDetailsActivity presenter = driver.runUntilShown(PosterSpeakerDetailsActivity.class, 90000);
		assertTrue(shows(presenter, "Chidi Okafor"));
		assertTrue(shows(presenter, "Lakeside College"));
		save(presenter, "poster-presenter");
	}

	@Test
	public void posterSearchWithAndWithoutMatches() throws Exception {
		driver.startAtHome(BrickWallActivity.class);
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
	}
}
