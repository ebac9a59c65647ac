package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.widget.Toast;

import com.velnevio.accesscba.R;

/**
 * Runnable that shows the poster_unavailable string as a long Toast, using the context given at
 * construction.
 */
final class PosterUnavailableToast implements Runnable {
	final Context context;

	PosterUnavailableToast(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.context, 
				this.context.getString(R.string.poster_unavailable), 
				Toast.LENGTH_LONG
		).show();
	}
}
