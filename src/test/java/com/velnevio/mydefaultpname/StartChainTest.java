package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

	/**
	 * A new driver per test; the server below is started once and shared by both tests of the
	 * class.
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

	static DelegatedActivity pickEventAndOpenLogin(AppDriver driver) {
		return pickEventAndOpenLogin(driver, null);
	}

	/** The event picked by the text that the picker shows for it ("FW", "AM"), or the first one. */
	static DelegatedActivity pickEventAndOpenLogin(AppDriver driver, String eventText) {
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		RecyclerView events = picker.findViewById(R.id.recycler_list);
		// Waits for exactly the two sample events and for at least one laid-out row, since the
		// click below needs a child view, not just adapter items.
		driver.runUntil(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 2
				&& events.getChildCount() > 0, 30000);
		if (eventText == null) {
			events.getChildAt(0).performClick();
		} else {
			AppDriver.clickText(picker, eventText);
		}
		return driver.runUntilShown(DelegatedActivity.class, 30000);
	}

	/**
	 * Only fills the form and taps; it does not wait for the next screen, so callers follow with a
	 * runUntil.
	 */
	static void logIn(Activity login, String user, String password) {
		((EditText) login.findViewById(R.id.usernameET)).setText(user);
		((EditText) login.findViewById(R.id.passwordET)).setText(password);
		login.findViewById(R.id.loginBtn).performClick();
	}

	/** The image views in the tree that show a picture (a drawable of its own size) and have a size. */
	static int imagesShown(View view) {
		// Counts a view only if its drawable has a positive intrinsic width and it has a height;
		// an empty ImageView or a ColorDrawable, whose intrinsic width is -1, gives 0.
		int shown = view instanceof ImageView && ((ImageView) view).getDrawable() != null
				&& ((ImageView) view).getDrawable().getIntrinsicWidth() > 0 && view.getHeight() > 0 ? 1 : 0;
		// The ViewGroup check sits in the loop condition, so a leaf view runs no iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown += imagesShown(((ViewGroup) view).getChildAt(i));
		}
		return shown;
	}

	/** Whether the window's drawing holds more than one colour in the rectangle (window pixels): a word or mark shows there. */
	static boolean marked(View root, Rect r) {
		// A root not yet laid out has width 0, and createBitmap throws on that.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		Rect in = new Rect(r);
		// Clipped to the bitmap's bounds before its pixels are read.
		in.intersect(0, 0, root.getWidth(), root.getHeight());
		for (int x = in.left; x < in.right; x++) {
			for (int y = in.top; y < in.bottom; y++) {
				// Compares every pixel with the top-left one, so a region of a single flat colour
				// gives false.
				if (bitmap.getPixel(x, y) != bitmap.getPixel(in.left, in.top)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The middle half of the view in its window's pixels. */
	static Rect middle(View view) {
		Rect r = new Rect();
		view.getGlobalVisibleRect(r);
		// A quarter off each side keeps the middle half: a 200x80 rectangle at (0,0) becomes
		// 100x40 at (50,20).
		r.inset(r.width() / 4, r.height() / 4);
		return r;
	}

	/** Whether a user sees the view: shown, wholly within its window, and standing out from what is around it. */
	static boolean seen(View view) {
		Rect r = new Rect();
		// Equal visible and view sizes mean no part is clipped by a parent or the window edge.
		boolean within = view != null && view.isShown() && view.getGlobalVisibleRect(r)
				&& r.width() == view.getWidth() && r.height() == view.getHeight();
		// One pixel wider on each side takes in the surroundings, so a view of one flat colour
		// still differs from its background.
		r.inset(-1, -1);
		return within && marked(view.getRootView(), r);
	}

	@Test
	public void logsInGivesConsentAndReachesTheHomeScreen() throws IOException {
		DelegatedActivity login = pickEventAndOpenLogin(driver);
		// The login screen shows the labels of the app's loginLabels.
		assertEquals("E-mail", ((TextView) login.findViewById(R.id.usernameTV)).getText().toString());
		assertEquals("Password", ((TextView) login.findViewById(R.id.passwordTV)).getText().toString());
		assertEquals("Log In", ((TextView) login.findViewById(R.id.loginBtn)).getText().toString());
		logIn(login, "jane@sample-society.example", "Sample123!");
		GdprActivity consent = driver.runUntilShown(GdprActivity.class, 30000);
		driver.runUntil(() -> consent.findViewById(R.id.submit).isShown(), 30000);
		((CheckBox) consent.findViewById(R.id.consent_checkbox)).setChecked(true);
		((EditText) consent.findViewById(R.id.full_name)).setText("Jane Example");
		consent.findViewById(R.id.submit).performClick();
		ShareInfoActivity share = driver.runUntilShown(ShareInfoActivity.class, 30000);
		AppDriver.clickText(share, share.getString(R.string.do_not_share));
		// The event has posters with images: the poster quality question comes before the home screen.
		PosterQualitySelectionActivity quality = driver.runUntilShown(PosterQualitySelectionActivity.class, 30000);
		// One more step so the screen is laid out before seen() measures and draws it.
		driver.step();
		assertTrue(seen(AppDriver.findText(quality.getWindow().getDecorView(), "Super High")));
		AppDriver.clickText(quality, "Normal");
		// The event has a tutorial: a flick turns each of its two slides, the last leads home.
		TutorialActivity tutorial = driver.runUntilShown(TutorialActivity.class, 30000);
		// Two flicks for the two slides, with a step between so the first page turn settles; after
		// the second the tutorial must already be finishing.
		AppDriver.flick(tutorial);
		driver.step();
		AppDriver.flick(tutorial);
		assertTrue(tutorial.isFinishing());
		BrickWallActivity home = driver.runUntilShown(BrickWallActivity.class, 30000);
		// The grid's image widget and the icon of its "My Profile" tile are drawn from the stand-in.
		ViewGroup grid = home.findViewById(R.id.brickwall);
		// Ends once the first grid child shows exactly one picture and the tile holding "My
		// Profile" shows one.
		driver.runUntil(() -> grid.getChildCount() > 0 && imagesShown(grid.getChildAt(0)) == 1
				&& imagesShown((View) AppDriver.findText(grid, "My Profile").getParent()) == 1, 30000);
		driver.saveScreen(home, new File("target/screens/home.png"));
	}

	@Test
	public void myEventsShowsTheCollectionOfTheEventLoggedInTo() throws IOException {
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		// FW logged in to; after the class's other test the picker opens it at once
		driver.runUntil(() -> driver.current() != picker || AppDriver.clickText(picker, "FW"), 30000);
		// After the click the picker stays current until the next screen opens.
		driver.runUntil(() -> driver.current() != picker, 30000);
		// Login appears only when the picker did not skip it, as when this test runs first or
		// alone.
		if (driver.current() instanceof DelegatedActivity) {
			logIn(driver.current(), "jane@sample-society.example", "Sample123!");
			driver.runUntil(() -> !(driver.current() instanceof DelegatedActivity), 30000);
		}
		// back in the picker: the event's collection (11900) shows its album and icon text
		AppDriver.clickText(picker, "My Events");
		// The list may not exist until "My Events" is built, hence the null check before counting
		// its one image.
		driver.runUntil(() -> picker.findViewById(R.id.collections_recycler_list) != null
				&& imagesShown(picker.findViewById(R.id.collections_recycler_list)) == 1, 30000);
		View collections = picker.findViewById(R.id.collections_recycler_list);
		driver.saveScreen(picker, new File("target/screens/my_events.png"));
		assertTrue(seen(AppDriver.findText(collections, "SM")));
	}
}
