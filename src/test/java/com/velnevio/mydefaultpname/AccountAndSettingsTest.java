/*
 * Robolectric tests that drive the app screen by screen through forgot password, account creation
 * and onboarding, the profile and settings screens, content deletion, QR and unlock-code entry,
 * the collection grid, data reset and restart. Each test builds its own AppDriver and reads what
 * the app sent from the server that the class starts once and stops at the end. That server
 * outlives each test, so a later test can see an earlier test's effects, such as the profile edit
 * kept for account 5003. The helpers tapTile, recycler, lastSent, onboard, unlock and
 * downloadSlides carry the steps the tests share.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.container.ContainerWebviewActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.settings.UnlockCodePopup;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.search.SearchGroup;
import com.velnevio.mydefaultpname.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The account, onboarding and settings jobs, each from where the program's start reaches it: the
 * login screen's forgot password, and from the home grid of "FW" (11902) the settings (tile 15).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // "My Events" is checked first, before any login; the skip comes last
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.TaskShadow.class) // Reset Data finishes the screens below it, as on Android
public class AccountAndSettingsTest {

	/**
	 * Runs once before every test of the class, so all tests talk to the same server and can count
	 * its received requests.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	/**
	 * Runs once after the last test has finished.
	 */
	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	/** Taps the grid tile that shows the heading. */
	private static void tapTile(Activity home, String heading) {
		// The heading is located as text inside the grid view; the matched view may be a plain
		// label, so the loop below climbs its parents until it reaches one that takes clicks.
		View tile = AppDriver.findText(home.findViewById(R.id.brickwall), heading);
		while (!tile.isClickable()) {
			tile = (View) tile.getParent();
		}
		// Clicking the clickable ancestor rather than the label is what makes the tile's click
		// listener fire.
		tile.performClick();
	}

	/**
	 * Depth-first search of the view tree; returns the first RecyclerView met in child order, or
	 * null when the tree holds none.
	 */
	private static RecyclerView recycler(View view) {
		// The loop descends only while the current view is a ViewGroup that is not itself a
		// RecyclerView, so a list nested inside another list is never reached; a leaf view skips
		// the loop entirely.
		for (int i = 0; !(view instanceof RecyclerView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		// Reached when no child held a list: the view itself is returned if it is one, else null
		// is passed up to the caller's loop.
		return view instanceof RecyclerView ? (RecyclerView) view : null;
	}

	private static Map<String, String> lastSent(String path) {
		// received(path) is read as a list of parameter maps in arrival order, so the last index
		// gives the newest request; the path must have been requested at least once before this is
		// called.
		return AppDriver.server().received(path).get(AppDriver.server().received(path).size() - 1);
	}

	@Test
	public void forgotPasswordAsksTheServerAndRefusesAnEmptyEmail() throws Exception {
		// A fresh driver per test, while the server and its request log stay shared with the other
		// tests.
		AppDriver driver = new AppDriver();
		// The shared helper picks event FW in the picker and returns its login screen.
		DelegatedActivity login = StartChainTest.pickEventAndOpenLogin(driver, "FW");
		AppDriver.clickText(login, "Forgot Password?");
		// Waits for a different activity to be on top, which is the password form the link opened.
		driver.runUntil(() -> driver.current() != login, 30000);
		DelegatedActivity form = (DelegatedActivity) driver.current();
		driver.saveScreen(form, new File("target/screens/forgot.png"));
		// First Send is made with the email field still empty.
		AppDriver.clickText(form, "Send");
		// The app answers the empty email with an error popup, which is dismissed before checking
		// the request.
		PopupActivity error = driver.runUntilShown(PopupActivity.class, 30000);
		error.findViewById(R.id.ok_tv).performClick();
		// The request still reached the server, carrying an empty Email parameter.
		assertEquals("", lastSent("/app/accounts/AccountQuery2019-01.asp").get("Email"));

		((EditText) form.findViewById(R.id.emailET)).setText("jane@sample-society.example");
		// Second Send, now with an address filled in.
		AppDriver.clickText(form, "Send");
		// Success is detected only through the toast text, polled for up to 30 seconds.
		driver.runUntil(() -> "Please check your email.".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("jane@sample-society.example", lastSent("/app/accounts/AccountQuery2019-01.asp").get("Email"));
	}

	@Test
	public void pickerUnlocksAHiddenEventWhereANewAccountIsOnboardedThenUsesSettings() throws Exception {
		AppDriver driver = new AppDriver();
		// Starts the program from its launcher, which hands over to the event picker.
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		// The picker's list is loaded once the event heading AM appears somewhere in its window.
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "AM") != null, 30000);

		// Find events lists the events by name.
		AppDriver.clickText(picker, "Find Events");
		// Find Events fills the same window with event names; the wait ends when the workshop name
		// shows.
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "Sample Society Fall Workshop") != null, 30000);

		// The picker's settings unlock the hidden event "PD" (11903) by its code.
		AppDriver.clickText(picker, "Settings");
		// The picker's settings view is taken as ready when the text GMC-11-13-2019 is drawn.
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "GMC-11-13-2019") != null, 30000);
		// Opens the popup that asks for an unlock code.
		picker.findViewById(R.id.unlock_event).performClick();
		UnlockCodePopup unlock = driver.runUntilShown(UnlockCodePopup.class, 30000);
		((EditText) unlock.findViewById(R.id.unlock_code)).setText("wrong");
		// The first code is wrong on purpose: the popup stays and shows the refusal in its message
		// view.
		unlock.findViewById(R.id.continue_tv).performClick();
		assertEquals("wrong is not a valid unlock code.", ((TextView) unlock.findViewById(R.id.message_tv)).getText().toString());
		((EditText) unlock.findViewById(R.id.unlock_code)).setText("Preview");
		// The valid code closes the popup and opens the hidden event.
		unlock.findViewById(R.id.continue_tv).performClick();

		// Its app logs in through the skip-registration screen; "Register" opens the sign-up form.
		driver.runUntil(() -> driver.current().findViewById(R.id.rightBtn) != null, 30000);
		Activity skip = driver.current();
		driver.saveScreen(skip, new File("target/screens/skip.png"));
		AppDriver.clickText(skip, "Register");
		// The sign-up form is recognised by its createAccountBtn view.
		driver.runUntil(() -> driver.current().findViewById(R.id.createAccountBtn) != null, 30000);
		Activity form = driver.current();
		driver.saveScreen(form, new File("target/screens/create_account.png"));
		((EditText) form.findViewById(R.id.firstNameET)).setText("Pat");
		((EditText) form.findViewById(R.id.lastNameET)).setText("Preview");
		((EditText) form.findViewById(R.id.emailET)).setText("jane@sample-society.example");
		((EditText) form.findViewById(R.id.customPWET)).setText("Preview1!");
		((EditText) form.findViewById(R.id.confirmPWET)).setText("Preview1!");
		// First attempt uses an address the server already holds.
		AppDriver.clickText(form, "Create Account");
		PopupActivity taken = driver.runUntilShown(PopupActivity.class, 30000);
		// The refusal arrives as a popup whose messageExtra mentions that the account already
		// exists.
		assertTrue(taken.getIntent().getCharSequenceExtra("messageExtra").toString().contains("already exists"));
		taken.findViewById(R.id.ok_tv).performClick();
		// Thirty driver steps pass before the second tap, as the form ignores a tap made too soon
		// after the first.
		for (int i = 0; i < 30; i++) {
			driver.step(); // the form takes a second tap after a second
		}

		((EditText) form.findViewById(R.id.emailET)).setText("pat@sample-society.example");
		// A phone: the onboarding asks whether large files wait for Wi-Fi.
		Shadows.shadowOf(form.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		// Second attempt with an unused address; the telephony feature was switched on just
		// before, so the onboarding includes the Wi-Fi question.
		AppDriver.clickText(form, "Create Account");
		// The event banner opening marks that the account was created and the event is loading.
		driver.runUntilShown(BannerActivity.class, 30000);
		// The creation request carried the new address, not the refused one.
		assertEquals("pat@sample-society.example", lastSent("/app/accounts/AccountCreate2019-02.asp").get("Email"));

		// The new account meets the onboarding screens that the event's config asks for, then home.
		Set<String> seen = onboard(driver);
		// A screen that a finished step opens late is answered too, until home stays on top.
		for (int round = 0; round < 3; round++) {
			// 120 steps give a finished step time to open a late screen before onboard is run
			// again.
			for (int i = 0; i < 120; i++) {
				driver.step();
			}
			// Each round adds the screens met; onboard ends as soon as home is on top again, so an
			// empty round is harmless.
			seen.addAll(onboard(driver));
		}
		// Exactly these nine screens were met: the set comparison fails on a missing screen and on
		// an extra one alike.
		assertEquals(new HashSet<>(Arrays.asList("SplashActivity", "GdprActivity", "ContentDetailsActivity", "BasicProfileActivity",
				"ShareInfoActivity", "AttendeeProfileActivity", "SlideQualityActivity", "WifiRequiredActivity", "CalendarFavsSelectionActivity")), seen);
		// Answering High Quality on the slide-quality screen is what turns on retina slides.
		assertTrue(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable());
		// The registration request sent during onboarding carried the first name typed on the
		// sign-up form.
		assertEquals("Pat", lastSent("/app/accounts/AccountRegister2013-01.asp").get("FirstName"));
		BrickWallActivity home = (BrickWallActivity) driver.current();
		// Waits until the home grid has drawn its tiles, using My Notes as the marker.
		driver.runUntil(() -> AppDriver.findText(home.findViewById(R.id.brickwall), "My Notes") != null, 30000);

		// Tile 21: the notes summary, e-mailed through the stand-in.
		tapTile(home, "My Notes");
		// The notes tile opens the personal summary screen.
		Activity summary = driver.runUntilShown(PersonalSummaryActivity.class, 30000);
		driver.saveScreen(summary, new File("target/screens/summary.png"));
		AppDriver.clickText(summary, "Email Summary");
		// The toast text is compared with the app's own success string, so a change in wording
		// does not break the test.
		driver.runUntil(() -> summary.getString(R.string.email_summary_success).equals(ShadowToast.getTextOfLatestToast()), 30000);
		// The summary request identifies the account by its key.
		assertEquals("KEY5003", lastSent("/app/notes/SummaryLauncherEmail.asp").get("AccountKey"));
		// Finishing the summary returns to the home grid for the next tile.
		summary.finish();

		// Tile 31: the profile; a missing first name is refused, the edit reaches the stand-in.
		tapTile(home, "My Profile");
		// The profile tile opens the attendee profile form.
		AttendeeProfileActivity profile = driver.runUntilShown(AttendeeProfileActivity.class, 30000);
		driver.saveScreen(profile, new File("target/screens/profile.png"));
		((EditText) profile.findViewById(R.id.first_name_et)).setText("");
		// Send with the first name cleared must be refused.
		profile.findViewById(R.id.send).performClick();
		PopupActivity required = driver.runUntilShown(PopupActivity.class, 30000);
		// Dismissing the required-field popup returns to the form for the real edit.
		required.findViewById(R.id.ok_tv).performClick();
		((EditText) profile.findViewById(R.id.first_name_et)).setText("Pat");
		((EditText) profile.findViewById(R.id.last_name_et)).setText("Preview");
		((EditText) profile.findViewById(R.id.email_et)).setText("pat@sample-society.example");
		((EditText) profile.findViewById(R.id.position_et)).setText("Curator");
		// The photo: the cropper asks the camera, whose picture goes with the edit.
		profile.findViewById(R.id.attendeePhotoIV).performClick();
		// Tapping the photo opens the cropper, which in turn asks for a camera capture.
		CropImageActivity cropper = driver.runUntilShown(CropImageActivity.class, 30000);
		// The capture intent is read from the cropper's started activities instead of a camera
		// running.
		ShadowActivity.IntentForResult capture = shadowOf(cropper).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(60, 120, 170));
		// A 320 by 240 JPEG is written to the file the capture intent named in EXTRA_OUTPUT,
		// standing in for the picture taken.
		try (FileOutputStream out = new FileOutputStream(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The cropper receives the capture result as if the camera had returned.
		shadowOf(cropper).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// The cropper's result code and intent are passed to the profile's onActivityResult
		// directly under the crop request code.
		profile.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		// Counting pushes first lets the wait below detect the new one even though earlier pushes
		// exist.
		int pushes = AppDriver.server().received("/app/appusers/appuserpush2016-03.asp").size();
		profile.findViewById(R.id.send).performClick();
		driver.runUntil(() -> AppDriver.server().received("/app/appusers/appuserpush2016-03.asp").size() > pushes, 30000);
		// The pushed edit carried the new position.
		assertEquals("Curator", lastSent("/app/appusers/appuserpush2016-03.asp").get("position"));
		// The photo is fetched back from the server for account 5003.
		Bitmap kept = BitmapFactory.decodeStream(new URL(AppDriver.server().baseUrl() + "/app/appusers/AccountPhoto.asp?accountID=5003").openStream());
		// A width of 320 shows that the kept photo has the size of the picture written above.
		assertEquals(320, kept.getWidth());
		profile.finish();

		// The settings tile opens the settings list.
		tapTile(home, "Settings");
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		// The settings rows live in a RecyclerView found by walking the window's view tree.
		RecyclerView rows = recycler(settings.getWindow().getDecorView());
		// The list has bound at least one row once it has a child view.
		driver.runUntil(() -> rows.getChildCount() > 0, 30000);
		driver.saveScreen(settings, new File("target/screens/settings.png"));
		// The internet test reaches the stand-in's connection check page.
		AppDriver.clickText(settings, settings.getString(R.string.check_internet));
		// The internet check ends in an AlertDialog; the wait needs it both created and showing.
		driver.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30000);
		assertEquals("Network connection test passed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The positive button closes the result dialog before the next row is used.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The user rows stand at the end of the list.
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		// Scrolling to the last item binds the user rows; the account key row appears as text.
		driver.runUntil(() -> AppDriver.findText(settings.getWindow().getDecorView(), "KEY5003") != null, 30000);
		// The account answered Share at the share question: its switch shows on. Scrolled up and down by hand,
		// the list binds its rows to each other's views, which changes no setting.
		boolean wifiOnly = EventScribeApplication.getSettingsInfo().isWifiOnly();
		// Sixty scrolls of 30 pixels up, then sixty down, with one driver step after each
		// direction, so rows are recycled into each other's views.
		for (int dy : new int[] {-30, 30}) {
			for (int i = 0; i < 60; i++) {
				rows.scrollBy(0, dy);
			}
			driver.step();
		}
		// Rebinding recycled rows must leave the Wi-Fi setting as it was.
		assertEquals(wifiOnly, EventScribeApplication.getSettingsInfo().isWifiOnly());
		driver.runUntil(() -> AppDriver.findText(rows, settings.getString(R.string.share_my_info)) != null, 30000);
		// The share flag is "1" because onboarding answered Share on the share question.
		assertEquals("1", EventScribeApplication.getAccountDetails().getAccountShareFlag());
		// The switch is looked up in the parent of the row's label, where the row keeps its
		// row_switch.
		assertTrue(((Switch) ((View) AppDriver.findText(rows, settings.getString(R.string.share_my_info)).getParent()).findViewById(R.id.row_switch)).isChecked());
		// Update My Registration: the edit reaches the stand-in, the app users are fetched again, Settings stays.
		String appUsers = "/app/appusers/appusers2016-01.asp";
		// Counting app-user fetches first lets the wait below require a new one.
		int fetched = AppDriver.server().received(appUsers).size();
		// clickText is retried until it succeeds, which lets the row scroll into view and bind
		// first.
		driver.runUntil(() -> AppDriver.clickText(settings, "Update My Registration"), 30000);
		BasicProfileActivity registration = driver.runUntilShown(BasicProfileActivity.class, 30000);
		((EditText) registration.findViewById(R.id.last_name_et)).setText("Previewer");
		registration.findViewById(R.id.update).performClick();
		// Both conditions must hold: the registration screen is finishing and the app users were
		// fetched again.
		driver.runUntil(() -> registration.isFinishing() && AppDriver.server().received(appUsers).size() > fetched, 30000);
		// The registration request carried the edited last name.
		assertEquals("Previewer", lastSent("/app/accounts/AccountRegister2013-01.asp").get("LastName"));
		for (int i = 0; i < 20; i++) {
			driver.step();
		}
		// After twenty more steps the driver's current screen is still that registration instance.
		assertEquals(registration, driver.current());

		// The account key row refreshes the account from the stand-in.
		int updates = AppDriver.server().received("/app/accounts/AccountUpdate2019-01.asp").size();
		// Holding the old object lets the wait below detect the refresh by identity.
		AccountDetails before = EventScribeApplication.getAccountDetails();
		AppDriver.clickText(settings, "KEY5003");
		// Tapping the key row sends an account update request.
		driver.runUntil(() -> AppDriver.server().received("/app/accounts/AccountUpdate2019-01.asp").size() > updates, 30000);
		// The update request names account 5003.
		assertEquals("5003", lastSent("/app/accounts/AccountUpdate2019-01.asp").get("accountID"));
		// The refreshed account holds the profile edit, which the stand-in kept.
		driver.runUntil(() -> EventScribeApplication.getAccountDetails() != before, 30000);
		// The refreshed account holds the position sent with the profile edit, which the server
		// kept.
		assertEquals("Curator", EventScribeApplication.getAccountDetails().getAccountSharePosition());

		// Unlink asks first, then cleans the event's data and returns to the launcher.
		AppDriver.clickText(settings, settings.getString(R.string.unlink_current_account));
		// Unlink first shows a confirm dialog, taken as the latest AlertDialog.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming cleans the event and brings the launcher back.
		driver.runUntilShown(ContainerLoadActivity.class, 30000);
	}

	@Test
	public void manageContentListsTheDownloadedSlidesAndDeletesThem() throws Exception {
		AppDriver driver = new AppDriver();
		// Starts straight at the event home with a logged-in account.
		driver.startAtHome(BrickWallActivity.class);
		// The schedule request arriving shows home has begun loading; the forty steps after it let
		// loading settle.
		driver.runUntil(() -> AppDriver.server().received("/app/schedules/dockingSchedule2018-01.asp").size() > 0, 60000);
		for (int i = 0; i < 40; i++) {
			driver.step();
		}
		BrickWallActivity home = (BrickWallActivity) driver.current();
		// Presentation 8101 of event 11902 is read from the database to learn its slide file
		// names.
		Presentation talk = new PresentationDao(RuntimeEnvironment.getApplication(), ConferenceData.forEvent("11902"))
				.findPresentations(new String[] {"8101"}).get(0);
		downloadSlides(driver, home);
		// The cached file for page "2" of that talk must exist after the download.
		File slide = ImageCache.getCachedFile(talk.getFilenameURL("2", false));
		assertTrue(slide.exists());

		// Settings' Manage Content lists the event's downloaded files with their size; a tap deletes one, after asking.
		tapTile(home, "Settings");
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		RecyclerView rows = recycler(settings.getWindow().getDecorView());
		driver.runUntil(() -> rows.getChildCount() > 0, 30000);
		// Rows are scrolled into view one by one until Manage Content is bound, up to the
		// adapter's item count.
		for (int i = 0; AppDriver.findText(rows, "Manage Content") == null && i < rows.getAdapter().getItemCount(); i++) {
			rows.scrollToPosition(i);
			driver.step();
		}
		AppDriver.clickText(settings, "Manage Content");
		SearchContentActivity content = driver.runUntilShown(SearchContentActivity.class, 30000);
		ExpandableListView files = (ExpandableListView) content.getListView();
		// Waits for the adapter and at least one group of downloaded files.
		driver.runUntil(() -> files.getExpandableListAdapter() != null && files.getExpandableListAdapter().getGroupCount() > 0, 30000);
		String group = ((SearchGroup) files.getExpandableListAdapter().getGroup(0)).getTitle();
		// The first group is the presentations, and its size label does not end in " 0 B".
		assertTrue(group, group.startsWith("Presentations ") && !group.endsWith(" 0 B"));
		// Expands the group so its files are listed.
		AppDriver.tapRow(files, group);
		driver.runUntil(() -> AppDriver.findText(files, "Sleep Spindles and Recall") != null, 30000);
		driver.saveScreen(content, new File("target/screens/manage_content.png"));
		// Tapping a file asks first; the positive button confirms the delete.
		AppDriver.tapRow(files, "Sleep Spindles and Recall");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The row disappears and the cached slide file is gone from disk.
		driver.runUntil(() -> AppDriver.findText(files, "Sleep Spindles and Recall") == null, 30000);
		assertTrue(!slide.exists());
		content.finish();
		// Both screens close so the home grid is on top again.
		settings.finish();

		// The container's event list offers Manage Content for the logged-in events: an event's large files go at once.
		downloadSlides(driver, home);
		// The slide is back in the cache after the second download.
		assertTrue(ImageCache.getCachedFile(talk.getFilenameURL("2", false)) != null);
		// Opens the hidden collection while the event is still logged in, skipping the My Events
		// check.
		unlock(driver, "collection", false);
		ContainerTileWallActivity wall = driver.runUntilShown(ContainerTileWallActivity.class, 60000);
		driver.runUntil(() -> AppDriver.findText(wall.findViewById(R.id.brickwall), "Society Meetings") != null, 30000);
		tapTile(wall, "Society Meetings");
		ContainerSearchActivity search = driver.runUntilShown(ContainerSearchActivity.class, 30000);
		// The search screen's manage content button lists the logged-in events.
		search.findViewById(R.id.manage_content).performClick();
		SearchContentAppsActivity apps = driver.runUntilShown(SearchContentAppsActivity.class, 30000);
		driver.runUntil(() -> AppDriver.findText(apps.getListView(), "Sample Society Fall Workshop") != null, 30000);
		driver.saveScreen(apps, new File("target/screens/manage_content_apps.png"));
		// Tapping the event offers a choice list in an AlertDialog.
		AppDriver.tapRow(apps.getListView(), "Sample Society Fall Workshop");
		// Item 1 removes the event's cached slide, as the wait below checks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		driver.runUntil(() -> ImageCache.getCachedFile(talk.getFilenameURL("2", false)) == null, 30000);
		// Clearing toasts makes sure the toast checked later comes from this step.
		ShadowToast.reset();
		AppDriver.tapRow(apps.getListView(), "Sample Society Fall Workshop");
		// Item 2 opens the event's content list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		driver.runUntilShown(SearchContentActivity.class, 30000);
		// With the slides deleted, that list reports that the event has nothing downloaded.
		driver.runUntil(() -> "There is no downloaded content for this event.".equals(ShadowToast.getTextOfLatestToast()), 30000);
	}

	/** The home tile that downloads the event's slides, until its screen closes. */
	private static void downloadSlides(AppDriver driver, Activity home) {
		// The screen on top is remembered so a new downloader can be told apart from it.
		Activity before = driver.current();
		tapTile(home, "Download Slides");
		// Waits for a new ImageDownloaderActivity on top.
		driver.runUntil(() -> driver.current() != before && driver.current() instanceof ImageDownloaderActivity, 30000);
		Activity downloader = driver.current();
		// The download is taken as done when the downloader finishes by itself, within 60 seconds.
		driver.runUntil(downloader::isFinishing, 60000);
	}

	/** Answers each onboarding screen as a user would, until the home grid shows; the screens met. */
	private static Set<String> onboard(AppDriver driver) {
		// Holds the simple class names of the screens answered.
		Set<String> seen = new HashSet<>();
		// A one-element array, because the lambda cannot assign a local; it holds the last screen
		// answered, so a screen still on top is not answered twice.
		Activity[] handled = new Activity[1];
		driver.runUntil(() -> {
			Activity screen = driver.current();
			// Banners are skipped, as they pass on by themselves.
			if (screen != handled[0] && !(screen instanceof BannerActivity)) {
				View submit = screen.findViewById(R.id.submit);
				// A GDPR screen whose submit is not yet shown falls through to the last branch,
				// returns false unmarked and is tried again on the next poll.
				if (screen instanceof GdprActivity && submit.isShown()) {
					((CheckBox) screen.findViewById(R.id.consent_checkbox)).setChecked(true);
					((EditText) screen.findViewById(R.id.full_name)).setText("Pat Preview");
					submit.performClick();
				} else if (screen instanceof ContentDetailsActivity) {
					screen.findViewById(R.id.content_btn).performClick();
				} else if (screen instanceof BasicProfileActivity) {
					screen.findViewById(R.id.update).performClick();
				} else if (screen instanceof AttendeeProfileActivity) {
					screen.findViewById(R.id.send).performClick();
				} else if (screen instanceof ShareInfoActivity) {
					AppDriver.clickText(screen, screen.getString(R.string.share_my_info));
				} else if (screen instanceof SlideQualityActivity) {
					AppDriver.clickText(screen, "High Quality");
				} else if (screen instanceof SplashActivity) {
					// the sponsor splash passes on by itself
				} else if (screen instanceof WifiRequiredActivity) {
					AppDriver.clickText(screen, "Wi-Fi Only");
				} else if (screen instanceof CalendarFavsSelectionActivity) {
					AppDriver.clickText(screen, "No Thanks");
				} else {
					// Any other screen ends the wait only when it is the home grid; anything else
					// is polled again unmarked.
					return screen instanceof BrickWallActivity;
				}
				// Only answered screens reach here; the splash is recorded though nothing is
				// clicked on it.
				seen.add(screen.getClass().getSimpleName());
				handled[0] = screen;
			}
			// Keeps polling after each answer until home shows or 90 seconds pass.
			return false;
		}, 90000);
		return seen;
	}


	@Test
	public void eventQrCodeOpensItsEventAndAnUnknownCodeIsRefused() {
		AppDriver driver = new AppDriver();
		// The picker is reached from the launcher, as in the unlock flow.
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "AM") != null, 30000);
		// The device has a camera, the user allows it, and the camera's decoding hands the scanner its text.
		Shadows.shadowOf(picker.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Permission arrays passed by hand to onRequestPermissionsResult, as if the user had
		// allowed the camera.
		String[] camera = {Manifest.permission.CAMERA};
		int[] allowed = {PackageManager.PERMISSION_GRANTED};

		AppDriver.clickText(picker, "QR Scan");
		// Request code 1 is the value the picker is given for this permission request.
		picker.onRequestPermissionsResult(1, camera, allowed);
		JanusQrScannerActivity scanner = driver.runUntilShown(JanusQrScannerActivity.class, 30000);
		// A code that is a plain web address with no event parameter.
		scanner.handleResult(new Result("https://www.sample-society.example/", null, null, BarcodeFormat.QR_CODE));
		// The scanner says the code is unknown and closes itself.
		assertEquals(scanner.getString(R.string.qr_scan_unknown), ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());

		AppDriver.clickText(picker, "QR Scan");
		picker.onRequestPermissionsResult(1, camera, allowed);
		// A new scanner instance must come up for the second scan.
		driver.runUntil(() -> driver.current() != scanner && driver.current() instanceof JanusQrScannerActivity, 30000);
		// The event string is Base64 encoded with NO_WRAP so no line break lands in the query.
		String afp = Base64.encodeToString("11902|FW26|1".getBytes(), Base64.NO_WRAP);
		((JanusQrScannerActivity) driver.current()).handleResult(
				new Result("https://www.sample-society.example/app?afp=" + afp, null, null, BarcodeFormat.QR_CODE));
		// A known code opens that event's login screen.
		DelegatedActivity login = driver.runUntilShown(DelegatedActivity.class, 30000);
		assertEquals("Log In", ((TextView) login.findViewById(R.id.loginBtn)).getText().toString());
	}

	@Test
	public void collectionGridOpensItsTilesTheEventsOfItsFilterAndAnEventLogin() throws Exception {
		AppDriver driver = new AppDriver();
		// The hidden collection "SC" (11904) opens with its unlock code; its container holds a grid.
		unlock(driver, "Collection", true);
		ContainerTileWallActivity wall = driver.runUntilShown(ContainerTileWallActivity.class, 60000);
		// The grid is ready once the Society Site tile has drawn.
		driver.runUntil(() -> AppDriver.findText(wall.findViewById(R.id.brickwall), "Society Site") != null, 30000);
		driver.saveScreen(wall, new File("target/screens/collection.png"));

		// A tile with a web link opens the container's web view.
		tapTile(wall, "Society Site");
		// The web tile opens the container's web view.
		ContainerWebviewActivity web = driver.runUntilShown(ContainerWebviewActivity.class, 30000);
		// The web view receives its address in the webviewUrl extra.
		assertEquals("https://www.sample-society.example/", web.getIntent().getStringExtra("webviewUrl"));
		web.finish();

		// A tile with a filter code lists the container's events that carry it; an event opens its login.
		tapTile(wall, "Society Meetings");
		ContainerSearchActivity search = driver.runUntilShown(ContainerSearchActivity.class, 30000);
		// The filter tile lists exactly the container's two events carrying its filter code.
		driver.runUntil(() -> search.getListView().getChildCount() == 2, 30000);
		driver.saveScreen(search, new File("target/screens/collection_events.png"));
		// Year, then Audience: the Audience view draws its own button as the chosen one and the others alike
		AppDriver.clickText(search, "Year");
		AppDriver.clickText(search, "Audience");
		// The Audience view lists the audience name Members.
		driver.runUntil(() -> AppDriver.findText(search.getListView(), "Members") != null, 30000);
		ViewGroup filters = search.findViewById(R.id.footer_filter_group);
		Set<String> others = new HashSet<>();
		String chosen = null;
		for (int i = 0; i < filters.getChildCount(); i++) {
			RadioButton button = (RadioButton) filters.getChildAt(i);
			// Each filter button is drawn into its own bitmap at its laid-out size.
			Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
			button.draw(new Canvas(drawn));
			// Only the leftmost strip as wide as the radio drawable is kept, which holds the
			// button's circle.
			int[] circle = new int[button.getButtonDrawable().getIntrinsicWidth() * button.getHeight()];
			drawn.getPixels(circle, 0, button.getButtonDrawable().getIntrinsicWidth(), 0, 0, button.getButtonDrawable().getIntrinsicWidth(), button.getHeight());
			// The Audience circle is kept apart; every other circle goes into a set.
			if ("Audience".contentEquals(button.getText())) {
				chosen = Arrays.toString(circle);
			} else {
				others.add(Arrays.toString(circle));
			}
		}
		// All the other buttons draw the same circle, so the set holds one entry.
		assertEquals(1, others.size());
		// The chosen circle differs from that shared unchosen look.
		assertTrue(!others.contains(chosen));
		driver.saveScreen(search, new File("target/screens/collection_audience.png"));
		// By topic: the topics of those events, then the events of one.
		AppDriver.clickText(search, "Topic");
		// The Topic view lists topics such as Annual Meeting.
		driver.runUntil(() -> AppDriver.findText(search.getListView(), "Annual Meeting") != null, 30000);
		// The Workshop topic narrows the list to the single workshop event.
		AppDriver.tapRow(search.getListView(), "Workshop");
		driver.runUntil(() -> search.getListView().getChildCount() == 1
				&& AppDriver.findText(search.getListView(), "Sample Society Fall Workshop") != null, 30000);
		AppDriver.tapRow(search.getListView(), "Sample Society Fall Workshop");
		// Tapping the event opens its login.
		DelegatedActivity login = driver.runUntilShown(DelegatedActivity.class, 30000);
		assertEquals("Log In", ((TextView) login.findViewById(R.id.loginBtn)).getText().toString());
		login.finish();
		search.finish();

		// A tile with an event opens that event's login the same way.
		tapTile(wall, "Fall Workshop");
		// A new login instance, different from the finished one, proves the event tile opened it.
		driver.runUntil(() -> driver.current() != login && driver.current() instanceof DelegatedActivity, 30000);
	}

	/** From the launcher, the picker's settings, the hidden event that the unlock code opens. */
	private static void unlock(AppDriver driver, String code, boolean noneLoggedIn) {
		// Starts from the launcher and waits until the picker has drawn its event list.
		driver.launch(ContainerLoadActivity.class);
		JanusLoadActivity picker = driver.runUntilShown(JanusLoadActivity.class, 30000);
		driver.runUntil(() -> AppDriver.findText(picker.getWindow().getDecorView(), "AM") != null, 30000);
		// Only valid when no event is logged in yet.
		if (noneLoggedIn) {
			// My events needs an event logged in first.
			AppDriver.clickText(picker, "My Events");
			// One step lets the refusal toast show.
			driver.step();
			assertEquals(picker.getString(R.string.janus_please_login_to_event), ShadowToast.getTextOfLatestToast());
		}
		// The driver enters the code on the picker's settings.
		driver.unlock(picker, code);
	}

	@Test
	public void skipOnTheRegistrationScreenCreatesTheDeviceAccountAndOpensTheEvent() {
		AppDriver driver = new AppDriver();
		unlock(driver, "preview", false);
		// The registration screen shows its leftBtn, which carries Skip.
		driver.runUntil(() -> driver.current().findViewById(R.id.leftBtn) != null, 30000);
		AppDriver.clickText(driver.current(), "Skip");
		driver.runUntilShown(BannerActivity.class, 30000);
		// Skipping creates an account under a fixed email address.
		assertEquals("111@111.com", lastSent("/app/accounts/AccountCreate2019-02.asp").get("Email"));
	}

	@Test
	public void refreshOfTheAccountClosesItsProgressAndSaysWhetherItWorked() {
		AppDriver driver = new AppDriver();
		// Starts at home logged in as the account with key JX5001QK.
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> AppDriver.findText(home.findViewById(R.id.brickwall), "Settings") != null, 30000);
		tapTile(home, "Settings");
		SettingsActivity settings = driver.runUntilShown(SettingsActivity.class, 30000);
		RecyclerView rows = recycler(settings.getWindow().getDecorView());
		driver.runUntil(() -> rows.getChildCount() > 0, 30000);
		// The key row stands at the end of the settings list.
		rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
		driver.runUntil(() -> AppDriver.findText(rows, "JX5001QK") != null, 30000);
		// The account key row: the stand-in refuses the first refresh and answers the second; each time the
		// progress closes and the outcome shows.
		AppDriver.server().failNext("/app/accounts/AccountUpdate2019-01.asp", 1);
		// The expected message strings, in tap order.
		for (int said : new int[] {R.string.account_update_failed, R.string.account_has_been_updated}) {
			Activity before = driver.current();
			AppDriver.clickText(settings, "JX5001QK");
			// Each tap ends in a PopupActivity showing the outcome.
			driver.runUntil(() -> driver.current() != before && driver.current() instanceof PopupActivity, 30000);
			assertEquals(settings.getString(said), driver.current().getIntent().getCharSequenceExtra("messageExtra").toString());
			// After one step the progress dialog, tagged "dialog", must be gone.
			driver.step();
			assertNull(settings.getSupportFragmentManager().findFragmentByTag("dialog"));
		}
	}

	@Test
	public void resetDataStartsTheProgramAgainUpToTheEventHome() {
		AppDriver driver = new AppDriver();
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		// A hundred steps let home finish loading before the event fetches are counted.
		for (int i = 0; i < 100; i++) {
			driver.step();
		}
		String eventInfo = "/app/events/EventInfo2018-01.asp";
		int fetched = AppDriver.server().received(eventInfo).size();
		// The navigation menu holds the Reset Data row.
		shadowOf(home).clickMenuItem(R.id.nav_menu);
		// tapRow is retried until the row is present in the opened menu.
		driver.runUntil(() -> AppDriver.tapRow(home, "Reset Data"), 20000);
		// The launcher, then the picker, which opens the logged-in event: its banner leads to its home.
		driver.runUntilShown(JanusLoadActivity.class, 30000);
		// A different home instance is the program restarted up to the event.
		driver.runUntil(() -> driver.current() != home && driver.current() instanceof BrickWallActivity, 60000);
		for (int i = 0; i < 60; i++) {
			driver.step();
		}
		// One banner, which fetches the event twice (FW's config turns calendar sync off).
		assertEquals(fetched + 2, AppDriver.server().received(eventInfo).size());
	}

	@Test
	public void restartOfAmFetchesTheEventOnce() {
		AppDriver driver = new AppDriver();
		// Logs in to AM with an account the server knows.
		StartChainTest.logIn(StartChainTest.pickEventAndOpenLogin(driver, "AM"), "sam@sample-society.example", "Sample456!");
		// Answers content details and the calendar question until AM's HomeActivity shows.
		driver.runUntil(() -> {
			Activity screen = driver.current();
			if (screen instanceof ContentDetailsActivity && !screen.isFinishing()) {
				screen.findViewById(R.id.content_btn).performClick();
			} else if (screen instanceof CalendarFavsSelectionActivity) {
				AppDriver.clickText(screen, "No Thanks");
			}
			return screen instanceof HomeActivity;
		}, 60000);
		for (int i = 0; i < 100; i++) {
			driver.step();
		}
		String[] feeds = {"/app/events/EventInfo2018-01.asp", "/app/userSchedules/UserScheduleDocking2016-01.asp", "/app/maps/mapDocking2018-01.asp"};
		// Counts for the three feeds after the first start settles.
		int[] fetched = Arrays.stream(feeds).mapToInt(feed -> AppDriver.server().received(feed).size()).toArray();
		// A later start: the picker opens AM again, whose banner fetches the event once.
		driver.launch(ContainerLoadActivity.class);
		// A second launch is expected to land on AM's home without any login.
		driver.runUntilShown(HomeActivity.class, 60000);
		for (int i = 0; i < 100; i++) {
			driver.step();
		}
		for (int f = 0; f < feeds.length; f++) {
			// Each feed was fetched exactly once more; the feed path is the assertion message.
			assertEquals(feeds[f], fetched[f] + 1, AppDriver.server().received(feeds[f]).size());
		}
	}
}
