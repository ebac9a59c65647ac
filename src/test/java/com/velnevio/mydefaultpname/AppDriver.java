package com.velnevio.mydefaultpname;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.eventserver.EventServer;
import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.di.HttpModule;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.settings.UnlockCodePopup;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the program under Robolectric as Android would: the main looper, the services that the code
 * starts (each in turn, as the system would), and the activities that it starts, against the
 * stand-in event server, which the setting points the app at.
 */
public final class AppDriver {

	private static EventServer server;
	/** The screens that the drivers opened and Android would not yet have destroyed; a class's tests share them, as they share the event bus. */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/**
	 * The screen on top: the one last built by launch or open. runUntil and startAt poll it after
	 * each step, since a step can replace it.
	 */
	private ActivityController<? extends Activity> current;

	/**
	 * Starts the stand-in server and gives the setting; call it before the application is created
	 * (from a @BeforeClass), since the application builds its HTTP client when it starts.
	 */
	public static void startServer() throws Exception {
		server = EventServer.start();
		System.setProperty(HttpModule.SETTING, server.baseUrl());
	}

	public static void stopServer() {
		System.clearProperty(HttpModule.SETTING);
		server.stop();
	}

	/**
	 * A start from the launcher icon, as in a new process: the screens of an earlier start or test
	 * hear the program's events no more, and the application holds no cached event, app or account.
	 */
	public Activity launch(Class<? extends Activity> launcher) {
		// The default EventBus outlives a test, so screens of an earlier launch would otherwise
		// still react to the events posted now.
		for (ActivityController<? extends Activity> screen : screens) {
			EventBus.getDefault().unregister(screen.get());
		}
		screens.clear();
		EventScribeApplication.clearCachedInfo();
		// setup() takes the screen through create, start and resume, so it is on top and shown
		// before the first step.
		current = Robolectric.buildActivity(launcher).setup();
		screens.add(current);
		return current.get();
	}

	/** Android's finishAffinity, which Robolectric gives the calling screen only: the screens below it in its task finish too. */
	@Implements(Activity.class)
	public static class TaskShadow extends ShadowActivity {
		@Implementation
		@Override
		protected void finishAffinity() {
			// The list holds the whole stack, the caller included, so every screen that Android
			// would keep in the task is finished.
			for (ActivityController<? extends Activity> screen : screens) {
				screen.get().finish();
			}
			super.finishAffinity();
		}
	}

	public Activity current() {
		return current.get();
	}

	/** Pumps the program until the condition holds; fails after the timeout. */
	public void runUntil(BooleanSupplier condition, long timeoutMillis) {
		// The deadline is wall-clock time, while each step moves the looper's clock 50 ms and
		// sleeps at least 5 ms. For example, a 10000 ms timeout allows at most about 2000 steps,
		// up to 100 s on the looper's clock.
		long deadline = System.currentTimeMillis() + timeoutMillis;
		// The condition is checked before the first step, so one that already holds returns
		// without pumping.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out on " + current().getClass().getSimpleName());
			}
			step();
		}
	}

	/** Runs until the screen on top is of the given class. */
	public <T extends Activity> T runUntilShown(Class<T> screen, long timeoutMillis) {
		runUntil(() -> screen.isInstance(current()), timeoutMillis);
		return screen.cast(current());
	}

	/** Draws the screen into a PNG file, so that what the program shows can be looked at. */
	public void saveScreen(Activity screen, File png) throws IOException {
		View root = screen.getWindow().getDecorView();
		// The size comes from the laid-out decor view. A view that has not been laid out has width
		// 0, and createBitmap rejects a zero size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The quality argument has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The start chain as a user goes through it: the launcher, the event picked by the text that the
	 * picker shows for it (its icon text, "FW" or "AM"), the
	 * login with the given account, the consent screen where it shows, the poster quality question
	 * (answered "Normal") and the event's tutorial (flicked through) where they show, until the screen of the given
	 * class (the event's home screen) is on top.
	 */
	public <T extends Activity> T startAt(Class<T> home, String eventText, String user, String password) {
		launch(ContainerLoadActivity.class);
		// The screen already acted on, so a screen waiting on its own result is not clicked or
		// filled again each turn. A new screen of the same class is handled afresh.
		Activity handled = null;
		long deadline = System.currentTimeMillis() + 90000;
		while (!home.isInstance(current())) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out on " + current().getClass().getSimpleName());
			}
			Activity screen = current();
			if (screen != handled) {
				// When the text is not shown yet, clickText is false and the screen stays
				// unhandled, so it is tried again on the next turn.
				if (screen instanceof JanusLoadActivity && clickText(screen, eventText)) {
					handled = screen;
				} else if (screen instanceof DelegatedActivity && screen.findViewById(R.id.usernameET) != null) {
					((EditText) screen.findViewById(R.id.usernameET)).setText(user);
					((EditText) screen.findViewById(R.id.passwordET)).setText(password);
					screen.findViewById(R.id.loginBtn).performClick();
					handled = screen;
				} else if (screen instanceof ShareInfoActivity && clickText(screen, screen.getString(R.string.do_not_share))) {
					handled = screen;
				} else if (screen instanceof GdprActivity && screen.findViewById(R.id.submit).isShown()) {
					((CheckBox) screen.findViewById(R.id.consent_checkbox)).setChecked(true);
					((EditText) screen.findViewById(R.id.full_name)).setText("Jane Example");
					screen.findViewById(R.id.submit).performClick();
					handled = screen;
				} else if (screen instanceof PosterQualitySelectionActivity && clickText(screen, "Normal")) {
					handled = screen;
				}
				// the event's tutorial at the first start: a flick turns each slide, the last leads home
				if (screen instanceof TutorialActivity && !screen.isFinishing()) {
					flick(screen);
				}
			}
			step();
		}
		runUntil(() -> home.isInstance(current()), 20000);
		return home.cast(current());
	}

	/** Unlocks a hidden event with its code in the picker's Settings section (UnlockCodePopup). */
	public void unlock(JanusLoadActivity picker, String code) {
		// The condition itself taps. It is true only once the tap is done, so Settings is tapped
		// once, as soon as it shows.
		runUntil(() -> clickText(picker, "Settings"), 30000);
		runUntil(() -> picker.findViewById(R.id.unlock_event) != null, 30000);
		picker.findViewById(R.id.unlock_event).performClick();
		UnlockCodePopup unlock = runUntilShown(UnlockCodePopup.class, 30000);
		((EditText) unlock.findViewById(R.id.unlock_code)).setText(code);
		unlock.findViewById(R.id.continue_tv).performClick();
	}

	/** The sample account jane@sample-society.example at the grid of "FW" (11902). */
	public <T extends Activity> T startAtHome(Class<T> home) {
		return startAt(home, "FW", "jane@sample-society.example", "Sample123!");
	}

	/** Taps the row of a list that shows the text, as a finger would; false when no row shows it. */
	public static boolean tapRow(Activity screen, String text) {
		return tapRow(screen.getWindow().getDecorView(), text);
	}

	/** Taps the row under root that shows the text; false when no row shows it. */
	public static boolean tapRow(View root, String text) {
		View row = findText(root, text);
		// Climbs from the matched text to the list's direct child, the row, because
		// getPositionForView needs that view. At the root the parent is not a View, so the climb
		// ends with null.
		while (row != null && !(row.getParent() instanceof AdapterView)) {
			row = row.getParent() instanceof View ? (View) row.getParent() : null;
		}
		if (row == null) {
			return false;
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		// This is also false when the list has no item click listener.
		return list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** The text field under v whose hint is the given text, or null. */
	public static EditText field(View v, String hint) {
		// String.valueOf turns a missing hint into the text "null".
		if (v instanceof EditText && hint.contentEquals(String.valueOf(((EditText) v).getHint()))) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText found = field(((ViewGroup) v).getChildAt(i), hint);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Taps what shows the given text on the screen, as a user would: the nearest clickable view
	 * that holds it. Returns false where the screen shows no such text.
	 */
	public static boolean clickText(Activity screen, String text) {
		View view = findText(screen.getWindow().getDecorView(), text);
		// If no view up to the root is clickable, the root is tapped, and performClick is false
		// when it has no click listener.
		while (view != null && !view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view != null && view.performClick();
	}

	/** A flick across the screen from right to left, as a user turns a slide. */
	public static void flick(Activity screen) {
		long t = SystemClock.uptimeMillis();
		// All three events share one down time, so they form one gesture. Over 20 ms the touch
		// moves 250 px left, from x 300 to 50, at a fixed y of 200.
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	/** The first shown view that displays the text (a TextView's text or any view's description). */
	public static View findText(View root, String text) {
		// isShown is false when any ancestor is hidden, so text on a hidden part is never found or
		// tapped.
		if (!root.isShown()) {
			return null;
		}
		if ((root instanceof TextView && text.contentEquals(((TextView) root).getText()))
				|| text.contentEquals(String.valueOf(root.getContentDescription()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The server that the tests started, to read what the app sent. */
	public static EventServer server() {
		return server;
	}

	/** One turn: 50 ms of the main looper's clock, a started service, a started screen. */
	public void step() {
		// Runs what the main looper has due within the next 50 ms of its clock, delayed posts
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// At most one service and one screen start per turn, in the order they were asked for.
		Intent service = app.getNextStartedService();
		if (service != null) {
			runService(service);
		}
		Intent next = app.getNextStartedActivity();
		// A start with no component, such as a site's or a tel: view, is taken off the queue here
		// and dropped. Tests read it right after the tap, before any step.
		if (next != null && next.getComponent() != null) {
			open(next);
		}
		// Runs what the new service or screen posted, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			// Keeps the interrupt visible to the caller.
			Thread.currentThread().interrupt();
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The new screen is resumed before the finished ones are destroyed, the order in which
			// Android runs them.
			current = Robolectric.buildActivity(cls, intent).setup();
			// Android destroys the screens that have finished
			for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
				if (screen.get().isFinishing()) {
					// Pause and stop come before destroy, following the lifecycle order.
					screen.pause().stop().destroy();
					screens.remove(screen);
				}
			}
			screens.add(current);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the queued starts of the service now, ahead of the other started services, which stay
	 * queued: a device starts each service when asked, and each IntentService has a thread of its own.
	 */
	public static boolean runNow(Class<? extends Service> service) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		List<Intent> others = new ArrayList<>();
		for (Intent next = app.getNextStartedService(); next != null; next = app.getNextStartedService()) {
			if (next.getComponent().getClassName().equals(service.getName())) {
				runService(next);
			} else {
				others.add(next);
			}
		}
		// The other services go back on the queue in their original order, behind anything queued
		// meanwhile.
		others.forEach(RuntimeEnvironment.getApplication()::startService);
		return true;
	}

	@SuppressWarnings("unchecked")
	private static void runService(Intent intent) {
		try {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(cls)) {
				// An IntentService handles its one intent on the test thread and is then
				// destroyed, as it stops once its queue is empty.
				Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent().destroy();
			} else {
				// A started Service is not destroyed, since it runs until it stops itself. The
				// flags are 0 and the start id is 1.
				Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
			}
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
