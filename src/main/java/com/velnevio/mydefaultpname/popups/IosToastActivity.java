/*
 * Shows an HTML-formatted message on a colored background for a set time, then closes itself
 * through a delayed runnable. createIntent packs the message, duration and two color strings into
 * extras that onCreate reads back, so both must use the same keys. Across configuration changes
 * the elapsed display time is saved and subtracted, so a recreated window stays up only for the
 * remaining time rather than restarting the full duration.
 */
package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.ColorUtils;

/**
 * A window that looks like an iOS Toast rather than a standard Toast.
 */
public class IosToastActivity extends Activity {
	private Handler handler;
	private long startTime;

	@BindView(R.id.message_tv) TextView messageView;
	@BindView(R.id.toastBackground) RelativeLayout toastBg;

	public static Intent createIntent(Context context,
			CharSequence message,
			long showForMilliseconds,
			String backgroundColor,
			String textColor) {
		Intent intent = new Intent(context, IosToastActivity.class);
		intent.putExtra("messageExtra", message);
		intent.putExtra("durationExtra", showForMilliseconds);
		intent.putExtra("bgExtra", backgroundColor);
		intent.putExtra("fgExtra", textColor);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_toast);
		ButterKnife.bind(this);

		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
		messageView.setText(Html.fromHtml( message.toString() ));

		String backgroundColor = getIntent().getStringExtra("bgExtra");
		// An unrecognized color string makes Color.parseColor throw IllegalArgumentException, so
		// callers of createIntent must pass parseable values such as "#RRGGBB" for both colors.
		int bgColor = Color.parseColor(backgroundColor);
		String textColor = getIntent().getStringExtra("fgExtra");
		int fgColor = Color.parseColor(textColor);

		messageView.setTextColor(fgColor);
		toastBg.setBackgroundColor(ColorUtils.applyAlpha(bgColor, 0.8f));

		// startTime is reset on every creation, so onSaveInstanceState measures only this
		// instance's share of the display time.
		startTime = System.currentTimeMillis();
		long timeElapsed = savedInstanceState != null
				? savedInstanceState.getLong("timeElapsed", 0)
				: 0;
		// With the default 2500 ms and 1000 ms already shown before a rotation, the new instance
		// waits 1500 ms; if the elapsed time exceeds the duration the delay is negative and the
		// dismissal runs as soon as the handler gets to it.
		long durationMs = getIntent().getLongExtra("durationExtra", 2500) - timeElapsed;

		// A Handler built with no arguments uses the current thread's looper, here the main
		// thread, so hideRunnable runs on the UI thread.
		handler = new Handler();
		handler.postDelayed(hideRunnable, durationMs);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("timeElapsed", System.currentTimeMillis() - startTime);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing the pending dismissal keeps it from firing for an instance already
			// destroyed, for example after a rotation where the new instance posts its own.
			handler.removeCallbacks(hideRunnable);
			handler = null;
		}
		super.onDestroy();
	}

	private Runnable hideRunnable = new DismissToastRunnable(this);
}
