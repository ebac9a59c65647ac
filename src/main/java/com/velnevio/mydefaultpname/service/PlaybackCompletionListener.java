package com.velnevio.mydefaultpname.service;

import android.media.MediaPlayer;

/**
 * Stops the intro audio service once the intro has played to the end; onDestroy then releases
 * the player.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final IntroAudioService service;

	PlaybackCompletionListener(final IntroAudioService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// A repeated stopSelf after the service has already stopped does nothing.
		service.stopSelf();
	}
}
