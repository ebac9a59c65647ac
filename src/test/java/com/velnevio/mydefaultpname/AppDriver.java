package com.velnevio.mydefaultpname;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velnevio.eventserver.EventServer;
import com.velnevio.mydefaultpname.di.HttpModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the program under Robolectric as Android would: the main looper, the services that the code
 * starts (each in turn, as the system would), and the activities that it starts, against the
 * stand-in event server, which the setting points the app at.
 */
public final class AppDriver {

	private static EventServer server;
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

	public Activity launch(Class<? extends Activity> launcher) {
		current = Robolectric.buildActivity(launcher).setup();
		return current.get();
	}

	public Activity current() {
		return current.get();
	}

	/** Pumps the program until the condition holds; fails after the timeout. */
	public void runUntil(BooleanSupplier condition, long timeoutMillis) {
		long deadline = System.currentTimeMillis() + timeoutMillis;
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
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** One turn: 50 ms of the main looper's clock, a started service, a started screen. */
	public void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent service = app.getNextStartedService();
		if (service != null) {
			runService(service);
		}
		Intent next = app.getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			open(next);
		}
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> previous = current;
			current = Robolectric.buildActivity(cls, intent).setup();
			if (previous != null && previous.get().isFinishing()) {
				previous.pause().stop().destroy();
			}
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void runService(Intent intent) {
		try {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(cls)) {
				Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent().destroy();
			} else {
				Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
			}
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
