package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.accesscba.R;
import com.velnevio.eventserver.EventServer;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * Scavenger hunt, missions, badges, BMI, to-dos and schedule updates, each reached from the home
 * grid of the sample event after the start chain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TasksAndTodosTest {

	/**
	 * One server serves every test of the class; AppDriver.server() gives it to the tests.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppDriver.startServer();
	}

	/** The stand-in as started again on its port after a test has stopped it. */
	static EventServer restarted;

	@AfterClass
	public static void stopServer() {
		AppDriver.stopServer();
		// restarted stays null unless the scavenger hunt test has reached its restart, so only
		// that case has a second server to stop.
		if (restarted != null) {
			restarted.stop();
		}
	}

	@Test
	public void bmiTileComputesTheIndexAndMissionTileOpensAMission() throws Exception {
		AppDriver driver = new AppDriver();
		// startAtHome runs the start chain and returns once the given home activity is shown.
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		// The grid fills in after the screen appears, so clickText is retried until it finds the
		// tile and returns true.
		driver.runUntil(() -> AppDriver.clickText(home, "BMI"), 30000);
		BodyMassIndexActivity bmi = driver.runUntilShown(BodyMassIndexActivity.class, 10000);
		// The form is read by child position: children 0 and 1 are the inputs and child 3 is the
		// result text.
		ViewGroup form = (ViewGroup) ((ViewGroup) bmi.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(1)).setText("150");
		AppDriver.clickText(bmi, "Calculate");
		TextView result = (TextView) form.getChildAt(3);
		// With only one of the two inputs filled, Calculate gives this prompt instead of a value.
		assertEquals("Please enter your height and weight.", result.getText().toString());
		((EditText) form.getChildAt(0)).setText("70");
		AppDriver.clickText(bmi, "Calculate");
		// 21.5 matches 703 × 150 / 70² ≈ 21.52, the imperial formula for 70 inches and 150 pounds.
		assertEquals("BMI: 21.5 (Normal weight)", result.getText().toString());
		driver.saveScreen(bmi, new File("target/screens/bmi.png"));

		// The mission tile is clicked on the home activity's views without first leaving the BMI
		// screen.
		AppDriver.clickText(home, "Step 2: Share");
		MissionDetailsActivity mission = driver.runUntilShown(MissionDetailsActivity.class, 10000);
		assertTrue(AppDriver.findText(mission.getWindow().getDecorView(), "Tell a speaker what you took from the talk.") != null);
		driver.saveScreen(mission, new File("target/screens/mission.png"));
	}

	/**
	 * Asserts that the task's row was found, using the task name as the failure message. It then
	 * opens the task, picks the answer and submits it, and returns the task screen.
	 */
	static TaskDisplayActivity answer(AppDriver driver, ListView list, String task, String answer) {
		assertTrue(task, AppDriver.tapRow(list, task));
		TaskDisplayActivity display = driver.runUntilShown(TaskDisplayActivity.class, 10000);
		AppDriver.clickText(display, answer);
		AppDriver.clickText(display, "Submit");
		return display;
	}

	@Test
	public void scavengerHuntChecksAnswersPushesAchievementsAndShowsTheLeaderboard() throws Exception {
		AppDriver driver = new AppDriver();
		BrickWallActivity home = driver.startAtHome(BrickWallActivity.class);
		driver.runUntil(() -> AppDriver.clickText(home, "Scavenger Hunt"), 30000);
		TaskSearchActivity hunt = driver.runUntilShown(TaskSearchActivity.class, 10000);
		ListView list = hunt.findViewById(android.R.id.list);
		// The task rows arrive from the server after the screen is shown.
		driver.runUntil(() -> AppDriver.findText(list, "Keynote question") != null, 30000);
		assertNull(AppDriver.findText(list, "Download the app"));
		// One of the four tasks is already complete in the sample data.
		assertEquals("1 / 4 tasks completed", ((TextView) hunt.findViewById(R.id.tasksCompletedTV)).getText().toString());
		driver.saveScreen(hunt, new File("target/screens/tasks.png"));

		answer(driver, list, "Keynote question", "Boulder");
		assertEquals("Sorry, that is not the right answer.", ShadowToast.getTextOfLatestToast());
		String push = "/app/tasks/AchievementPush2014-01.asp";
		// The upload queue runs while the stand-in is down: the answer stays queued for a later run.
		int port = AppDriver.server().port();
		AppDriver.server().stop();
		AppDriver.runNow(AutoSyncService.class);
		restarted = EventServer.start(port);
		// The new server has recorded nothing yet. Later, the wrong answer is the first push it
		// receives, which shows the earlier failed run kept that answer.
		assertTrue(restarted.received(push).isEmpty());

		// Reports a camera through the shadow package manager; with it, the scan task's row opens
		// SimpleScannerActivity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		assertTrue("Find the registration desk", AppDriver.tapRow(list, "Find the registration desk"));
		SimpleScannerActivity scanner = driver.runUntilShown(SimpleScannerActivity.class, 10000);
		// A code for another task (999) is rejected with a toast; the task's own code, taskid=102,
		// opens its question.
		scanner.handleResult(new Result("taskid=999", null, null, BarcodeFormat.QR_CODE));
		driver.runUntil(() -> "That code does not match this task.".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue("Find the registration desk", AppDriver.tapRow(list, "Find the registration desk"));
		// Waits for a second scanner, not the one that rejected the code.
		driver.runUntil(() -> driver.current() != scanner && driver.current() instanceof SimpleScannerActivity, 10000);
		((SimpleScannerActivity) driver.current()).handleResult(new Result("taskid=102", null, null, BarcodeFormat.QR_CODE));
		TaskDisplayActivity desk = driver.runUntilShown(TaskDisplayActivity.class, 10000);
		assertEquals("What colour is the desk banner?", ((TextView) desk.findViewById(R.id.question_text)).getText().toString());
		driver.saveScreen(desk, new File("target/screens/task.png"));
		AppDriver.clickText(desk, "Green");
		AppDriver.clickText(desk, "Submit");
		assertEquals("Correct! You now have 25 points.", ShadowToast.getTextOfLatestToast());
		// runNow is called inside the condition, so the sync service runs on every poll until two
		// pushes have been received.
		driver.runUntil(() -> AppDriver.runNow(AutoSyncService.class) && restarted.received(push).size() >= 2, 30000);
		Map<String, String> wrong = restarted.received(push).get(0);
		// The fields are joined with "/" so one assertion checks all four: task 101, answer
		// Boulder, status 0 for a wrong answer, account 5001.
		assertEquals("101/Boulder/0/5001", wrong.get("taskID") + "/" + wrong.get("answer") + "/" + wrong.get("status") + "/" + wrong.get("accountID"));
		Map<String, String> right = restarted.received(push).get(1);
		// Status 1 marks the correct answer; the account is not checked for this push.
		assertEquals("102/Green/1", right.get("taskID") + "/" + right.get("answer") + "/" + right.get("status"));

		// Runs the player download once before the leaderboard is opened.
		AppDriver.runNow(PlayerDownloadService.class);
		AppDriver.clickText(hunt, "Leaderboard");
		driver.runUntil(() -> AppDriver.findText(list, "1. Sam Rivera") != null, 30000);
		driver.saveScreen(hunt, new File("target/screens/leaderboard.png"));
		assertFalse(restarted.received("/app/Tasks/leaderboard2014-01.asp").isEmpty());
	}
}
