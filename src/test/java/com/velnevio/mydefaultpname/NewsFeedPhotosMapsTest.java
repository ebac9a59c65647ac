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
import android.view.MotionEvent;
import android.widget.ListView;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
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

import java.io.File;
import java.io.FileOutputStream;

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
	private BrickWallActivity startWithData() {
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
	public void newsListsItemsAndPagesThroughAPhotoCollection() throws Exception {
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
	}

	@Test
	public void documentsListAndOpenTheirLink() throws Exception {
		BrickWallActivity home = startWithData();
		File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "program-11902.pdf");
		driver.runUntil(pdf::exists, 30000);
		DocumentSearchActivity documents = tapTile(home, "Documents", DocumentSearchActivity.class);
		waitForText(documents, "Code of Conduct");
		look(documents, "documents");
		assertTrue(AppDriver.clickText(documents, "Workshop Program"));
		DocumentDetailsActivity program = driver.runUntilShown(DocumentDetailsActivity.class, 30000);
		look(program, "document");
		assertNotNull(AppDriver.findText(program.getWindow().getDecorView(), "Open the program (PDF)"));
		assertTrue(AppDriver.clickText(documents, "Venue Guide"));
		driver.runUntil(() -> driver.current() != program && driver.current() instanceof DocumentDetailsActivity, 30000);
		assertTrue(AppDriver.clickText(driver.current(), "Open the venue guide"));
		WebviewActivity page = driver.runUntilShown(WebviewActivity.class, 30000);
		assertEquals("https://www.sample-society.example/workshop/venue", page.getIntent().getStringExtra("webviewUrl"));
	}

	/** Taps the list row that shows the text, as the list hands a tap on to its screen. */
	private static void tapRow(Activity screen, String text) {
		View row = AppDriver.findText(screen.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AbsListView)) {
			row = (View) row.getParent();
		}
		AbsListView list = (AbsListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	@Test
	public void socialMenuOpensTheEventsTwitterPage() throws Exception {
		BrickWallActivity home = startWithData();
		MenuActivity social = tapTile(home, "Social", MenuActivity.class);
		waitForText(social, "Facebook");
		waitForText(social, "My Photos");
		look(social, "social");
		tapRow(social, "Twitter");
		WebviewActivity page = driver.runUntilShown(WebviewActivity.class, 30000);
		assertEquals("https://www.event-server.example/app/social/twitter-11902.html", page.getIntent().getStringExtra("webviewUrl"));
	}

	@Test
	public void activityFeedShowsThePostsOfItsChannel() throws Exception {
		BrickWallActivity home = startWithData();
		FeedSearchActivity feed = tapTile(home, "Activity Feed", FeedSearchActivity.class);
		waitForText(feed, "The rose walk is open before the keynote.");
		look(feed, "feed");
		assertNull(AppDriver.findText(feed.getWindow().getDecorView(), "The pond at the end of the tour."));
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
		ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The camera app writes its picture where the app asked for it.
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(170, 60, 60));
		try (FileOutputStream out = new FileOutputStream(PhotoSaver.photoUri.getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
		look(driver.runUntilShown(PhotoDetailsActivity.class, 30000), "photo");
		driver.runUntil(() -> !AppDriver.server().received("/app/photos/PhotoPush.asp").isEmpty(), 30000);
		assertEquals("5001", AppDriver.server().received("/app/photos/PhotoPush.asp").get(0).get("accountID"));
		PhotoSearchActivity gallery = tapTile(home, "Photo Gallery", PhotoSearchActivity.class);
		driver.runUntil(() -> gallery.getListView().getChildCount() == 1, 30000);
		look(gallery, "gallery");
		swipeAndAnswer(gallery, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, gallery.getListView().getAdapter().getCount());
		swipeAndAnswer(gallery, DialogInterface.BUTTON_POSITIVE);
		driver.runUntil(() -> gallery.getListView().getAdapter().getCount() == 0, 30000);
	}
}
