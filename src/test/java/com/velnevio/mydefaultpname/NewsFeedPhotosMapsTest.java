package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedDetailsActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.PhotoSaver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * News, the activity feed, social, photos, maps and documents, each reached from a tile of the
 * home grid of the sample event, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsFeedPhotosMapsTest {

	private final AppDriver driver = new AppDriver();

	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
	}

	/** Taps the home tile that shows the text and runs until its screen is on top. */
	private <T extends Activity> T tapTile(Activity home, String text, Class<T> screen) {
		assertTrue(text, AppDriver.clickText(home, text));
		return driver.runUntilShown(screen, 30000);
	}

	private void waitForText(Activity screen, String text) {
		driver.runUntil(() -> AppDriver.findText(screen.getWindow().getDecorView(), text) != null, 30000);
	}

	/**
	 * The start chain to the home grid, and on until the event's downloads that follow it have run
	 * (the news feed comes late in their order).
	 */
	private BrickWallActivity startWithData() throws Exception {
		// The file provider keeps the folders of the device of the class's first test; each test
		// has its own.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// As on a device, the public folders (Downloads) lie in the external storage.
		Field publicFolders = ShadowEnvironment.class.getDeclaredField("EXTERNAL_FILES_DIR");
		publicFolders.setAccessible(true);
		publicFolders.set(null, Environment.getExternalStorageDirectory().toPath());
		// The user allows storage (where the document files are kept) and the camera, which the
		// device has, with a camera app.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePermissionRequest.PERMISSIONS);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> !AppDriver.server().received("/app/news/news2017-01.asp").isEmpty(), 60000);
		for (int i = 0; i < 20; i++) {
			driver.step();
		}
		return driver.runUntilShown(BrickWallActivity.class, 30000);
	}

	private void look(Activity screen, String name) throws Exception {
		driver.saveScreen(screen, new File("target/screens/" + name + ".png"));
	}

	@Test
	public void newsAndVenueMapsPageThroughTheirImages() throws Exception {
		BrickWallActivity home = startWithData();
		look(home, "news-home");
		NewsSearchActivity news = tapTile(home, "News", NewsSearchActivity.class);
		waitForText(news, "Welcome to the Fall Workshop");
		waitForText(news, "Shuttle times changed");
		look(news, "news");
		assertEquals("0", AppDriver.server().received("/app/news/news2017-01.asp").get(0).get("UTS"));
		View garden = ((ViewGroup) news.findViewById(R.id.holder)).getChildAt(1);
		ViewGroup thumbs = (ViewGroup) ((ViewGroup) garden.findViewById(R.id.newsImageTable)).getChildAt(0);
		thumbs.getChildAt(0).performClick();
		NewsTraverseActivity page = driver.runUntilShown(NewsTraverseActivity.class, 30000);
		driver.runUntil(() -> page.findViewById(R.id.newsImage).getVisibility() == View.VISIBLE, 30000);
		assertEquals(View.GONE, page.findViewById(R.id.left_traverse).getVisibility());
		page.findViewById(R.id.right_traverse).performClick();
		driver.runUntil(() -> page.findViewById(R.id.left_traverse).getVisibility() == View.VISIBLE, 30000);
		look(page, "news-page");

		// The next start asks only for the items newer than the newest it has (today's).
		int before = received("/app/news/news2017-01.asp").size();
		driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> received("/app/news/news2017-01.asp").size() > before, 60000);
		List<Map<String, String>> asked = received("/app/news/news2017-01.asp");
		assertEquals(String.valueOf(LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond()), asked.get(asked.size() - 1).get("UTS"));
		home = driver.runUntilShown(BrickWallActivity.class, 30000);

		// The venue maps, one after the other.
		MapTraverseActivity maps = tapTile(home, "Venue Maps", MapTraverseActivity.class);
		driver.runUntil(() -> maps.findViewById(R.id.map).getTag() != null, 30000);
		assertEquals("Glasshouse, ground floor", maps.getSupportActionBar().getSubtitle());
		look(maps, "maps");
		assertTrue(AppDriver.clickText(maps, "Next"));
		driver.runUntil(() -> !received("/app/maps/garden-paths.png").isEmpty(), 30000);
		assertEquals("Garden paths", maps.getSupportActionBar().getSubtitle());
	}

	@Test
	public void documentsListAndOpenTheirPdfAndLink() throws Exception {
		BrickWallActivity home = startWithData();
		File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "program-11902.pdf");
		driver.runUntil(pdf::exists, 30000);
		DocumentSearchActivity documents = tapTile(home, "Documents", DocumentSearchActivity.class);
		waitForText(documents, "Code of Conduct");
		look(documents, "documents");
		assertTrue(AppDriver.clickText(documents, "Workshop Program"));
		DocumentDetailsActivity program = driver.runUntilShown(DocumentDetailsActivity.class, 30000);
		look(program, "document");
		assertTrue(AppDriver.clickText(program, "Open the program (PDF)"));
		Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/pdf", viewer.getType());
		assertEquals("program-11902.pdf", viewer.getData().getLastPathSegment());
		assertTrue(AppDriver.clickText(documents, "Venue Guide"));
		driver.runUntil(() -> driver.current() != program && driver.current() instanceof DocumentDetailsActivity, 30000);
		assertTrue(AppDriver.clickText(driver.current(), "Open the venue guide"));
		WebviewActivity page = driver.runUntilShown(WebviewActivity.class, 30000);
		assertEquals("https://www.sample-society.example/workshop/venue", page.getIntent().getStringExtra("webviewUrl"));
	}

	@Test
	public void socialMenuOpensTheEventsTwitterPage() throws Exception {
		BrickWallActivity home = startWithData();
		MenuActivity social = tapTile(home, "Social", MenuActivity.class);
		waitForText(social, "Facebook");
		waitForText(social, "My Photos");
		look(social, "social");
		AppDriver.tapRow(social, "Twitter");
		WebviewActivity page = driver.runUntilShown(WebviewActivity.class, 30000);
		assertEquals("https://www.event-server.example/app/social/twitter-11902.html", page.getIntent().getStringExtra("webviewUrl"));
	}

	/** The camera app answers the screen's capture request: it writes its picture where the app asked. */
	private void answerCamera(Activity screen) throws Exception {
		ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(170, 60, 60));
		try (FileOutputStream out = new FileOutputStream(PhotoSaver.photoUri.getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
	}

	private static List<Map<String, String>> received(String path) {
		return AppDriver.server().received(path);
	}

	@Test
	public void activityFeedSendsALikeACommentAndANewPostThatTheNextDownloadShows() throws Exception {
		// Today is the event's last day: the feed opens on today, not on the posts after the event.
		AppDriver.server().changeSample("events/11902/config.json", text -> text.replace("\"endDate\": \"${mdy:2}\"", "\"endDate\": \"${mdy:0}\""));
		BrickWallActivity home = startWithData();
		// as at a later start, the screens read the settings that this one downloaded
		EventScribeApplication.clearCachedInfo();
		FeedSearchActivity feed = tapTile(home, "Activity Feed", FeedSearchActivity.class);
		waitForText(feed, "The rose walk is open before the keynote.");
		String today = new SimpleDateFormat("E", Locale.US).format(new Date());
		assertTrue(((CompoundButton) AppDriver.findText(feed.getWindow().getDecorView(), today)).isChecked());
		look(feed, "feed");
		assertNull(AppDriver.findText(feed.getWindow().getDecorView(), "The pond at the end of the tour."));
		// The newest post comes first.
		String likes = "/app/activityfeed/likePush2017-01.asp";
		assertTrue(AppDriver.clickText(feed, "Like"));
		driver.runUntil(() -> !received(likes).isEmpty(), 30000);
		assertEquals("802", received(likes).get(0).get("activityID"));
		assertEquals("1", received(likes).get(0).get("likeChoice"));

		// A comment on it, which the app allows on a post of today by the device's clock (the
		// framework's clock is Robolectric's until it is set): an empty one is refused, a written
		// one is sent.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		assertTrue(AppDriver.clickText(feed, "Comment"));
		FeedNewCommentActivity comment = driver.runUntilShown(FeedNewCommentActivity.class, 30000);
		look(comment, "feed-comment");
		comment.findViewById(R.id.post).performClick();
		PopupActivity popup = driver.runUntilShown(PopupActivity.class, 30000);
		assertNotNull(AppDriver.findText(popup.getWindow().getDecorView(), "Please enter a comment to post."));
		popup.findViewById(R.id.ok_tv).performClick();
		driver.step();
		((EditText) comment.findViewById(R.id.new_comment)).setText("See you in the glasshouse.");
		comment.findViewById(R.id.post).performClick();
		String comments = "/app/planner/commentPush2017-01.asp";
		driver.runUntil(() -> !received(comments).isEmpty(), 30000);
		assertEquals("feed-802", received(comments).get(0).get("commentGUID"));
		assertEquals("5001", received(comments).get(0).get("accountID"));

		// A new post with a picture from the camera.
		feed.findViewById(R.id.feed_take_photo).performClick();
		answerCamera(feed);
		FeedNewFeedActivity post = driver.runUntilShown(FeedNewFeedActivity.class, 30000);
		((EditText) post.findViewById(R.id.new_comment)).setText("The glasshouse from the garden path.");
		look(post, "feed-post");
		post.findViewById(R.id.post).performClick();
		driver.runUntil(() -> received(comments).size() == 2, 30000);
		assertEquals("General", received(comments).get(1).get("channel"));

		// The next download, as the user picks the day again, brings the comment and the post.
		AppDriver.clickText(feed, "-");
		driver.step();
		AppDriver.clickText(feed, today);
		RecyclerView posts = feed.findViewById(R.id.recycler_list);
		driver.runUntil(() -> posts.getAdapter().getItemCount() == 3, 30000);
		scrollToText(feed, posts, "See you in the glasshouse.");
		scrollToText(feed, posts, "The glasshouse from the garden path.");
		driver.runUntil(() -> !received("/app/activityfeed/FeedPhoto.asp").isEmpty(), 30000);
		look(feed, "feed-after");

		// A post's picture opens on its own screen, and a post with five comments or more has all
		// of them on its details screen.
		firstShown(feed.getWindow().getDecorView(), R.id.row_image_iv).performClick();
		look(driver.runUntilShown(FeedImageActivity.class, 30000), "feed-image");
		scrollToText(feed, posts, "View all comments");
		assertTrue(AppDriver.clickText(feed, "View all comments"));
		FeedDetailsActivity details = driver.runUntilShown(FeedDetailsActivity.class, 30000);
		waitForText(details, "The rose walk is open before the keynote.");
		look(details, "feed-details");
	}

	@Test
	public void activityFeedWithAnUnreadableEndDateSaysSoAndCloses() throws Exception {
		AppDriver.server().changeSample("events/11902/config.json", text -> text.replace("\"endDate\": \"${mdy:2}\"", "\"endDate\": \"soon\""));
		BrickWallActivity home = startWithData();
		EventScribeApplication.clearCachedInfo();
		assertTrue(AppDriver.clickText(home, "Activity Feed"));
		driver.runUntil(() -> "Error parsing start or end date from Activity Feed Settings".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertTrue(driver.runUntilShown(FeedSearchActivity.class, 30000).isFinishing());
	}

	/** Scrolls the list row by row until a row shows the text. */
	private void scrollToText(Activity screen, RecyclerView list, String text) {
		for (int row = 0; row < list.getAdapter().getItemCount() && AppDriver.findText(screen.getWindow().getDecorView(), text) == null; row++) {
			list.scrollToPosition(row);
			driver.step();
		}
		assertNotNull(text, AppDriver.findText(screen.getWindow().getDecorView(), text));
	}

	private static View firstShown(View root, int id) {
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = firstShown(((ViewGroup) root).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Swipes across the gallery's first row, which asks whether to delete its photo, and answers. */
	private void swipeAndAnswer(PhotoSearchActivity gallery, int button) {
		ListView list = gallery.getListView();
		View row = list.getChildAt(0);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 200, 10, 0));
		list.performItemClick(row, 0, list.getItemIdAtPosition(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		driver.step();
	}

	@Test
	public void takesAPhotoThatIsUploadedAndKeptInTheGalleryUntilDeleted() throws Exception {
		BrickWallActivity home = startWithData();
		assertTrue(AppDriver.clickText(home, "Take a Photo"));
		answerCamera(home);
		look(driver.runUntilShown(PhotoDetailsActivity.class, 30000), "photo");
		driver.runUntil(() -> !AppDriver.server().received("/app/photos/PhotoPush.asp").isEmpty(), 30000);
		assertEquals("5001", AppDriver.server().received("/app/photos/PhotoPush.asp").get(0).get("accountID"));
		PhotoSearchActivity gallery = tapTile(home, "Photo Gallery", PhotoSearchActivity.class);
		// The class's other tests may have taken photos too (the app's database lives on between them).
		driver.runUntil(() -> gallery.getListView().getChildCount() > 0, 30000);
		int photos = gallery.getListView().getAdapter().getCount();
		look(gallery, "gallery");
		swipeAndAnswer(gallery, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(photos, gallery.getListView().getAdapter().getCount());
		swipeAndAnswer(gallery, DialogInterface.BUTTON_POSITIVE);
		driver.runUntil(() -> gallery.getListView().getAdapter().getCount() == photos - 1, 30000);
	}
}
