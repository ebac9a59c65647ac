package com.velnevio.mydefaultpname.media;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.interfaces.Callback;

/**
 * A media player that knows whether it has finished preparing, and runs one callback when it
 * does. Each callback set replaces the one before; it fires only on the next completed prepare.
 */
public class AudioPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	private final String name;
	/**
	 * Set only in onPrepared and cleared only in reset.
	 */
	private boolean prepared = false;
	private Callback readyCallback = null;

	public AudioPlayer(String name) {
		super();
		this.name = name;
		// The player listens to its own prepare; setting another prepared listener would stop the
		// flag and the callback.
		setOnPreparedListener(this);
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void runWhenReady(Callback callback) {
		// Not run at once if already prepared; only the next onPrepared invokes it.
		readyCallback = callback;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		// The callback is kept after it runs, so a prepare after reset runs it again.
		if (readyCallback != null) {
			readyCallback.invoke();
		}
	}

	@Override
	public void reset() {
		// A reset player must be prepared again before it can play.
		prepared = false;
		super.reset();
	}

	@Override
	public String toString() {
		return name;
	}
}
