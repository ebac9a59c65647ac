/*
 * Resets the note screen's play button label and releases its player when playback reaches the
 * end, using the activity's package-visible button field and stopPlayback.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaPlayer;

import com.velnevio.accesscba.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

  private final ExhibitorNoteTakingActivity activity;

  PlaybackCompletionListener(final ExhibitorNoteTakingActivity activity) {
    this.activity = activity;
  }

  @Override public final void onCompletion(final MediaPlayer mp) {
    activity.playButton.setText(activity.getString(R.string.play));
    activity.stopPlayback();
  }
}
