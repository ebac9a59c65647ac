/*
 * Runs the record toggle once the microphone permission request reports back. On grant, a button
 * showing the record string starts an AAC-in-MPEG-4 recording to the note's audio path and
 * switches to the stop string, while any other label stops and releases the running recorder.
 * Denial shows a message instead. It writes the activity's recorder field directly, which onPause
 * also releases.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

import java.io.IOException;

final class RecordPermissionListener implements PermissionAction {

  private final ExhibitorNoteTakingActivity activity;
  private final View view;

  RecordPermissionListener(ExhibitorNoteTakingActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override public final void onGranted() {
    final TextView tv = (TextView) view;
    if (tv.getText().equals(activity.getString(R.string.record))) {
      tv.setText(activity.getString(R.string.stop));
      activity.recorder = new MediaRecorder();
      activity.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
      activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      // With no local file this is the files-directory path that the play button later checks;
      // with one it is that same file, so a new recording overwrites it.
      String fileURI = activity.notes.getAudioURI(activity.getFilesDir().getAbsolutePath());
      activity.recorder.setOutputFile(fileURI);
      // MediaRecorder needs source, then output format, then output file and encoder before
      // prepare; the calls above follow that order.
      activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      try {
        activity.recorder.prepare();
      } catch (IOException e) {
        // A failed prepare releases the recorder and restores the record label so the next tap can
        // try again.
        activity.recorder.release();
        activity.recorder = null;
        tv.setText(activity.getString(R.string.record));
        return;
      }
      // Start is reached only after a successful prepare.
      activity.recorder.start();
    } else {
      tv.setText(activity.getString(R.string.record));
      // The recorder is null when onPause has already released it; otherwise it was started
      // by an earlier call.
      if (activity.recorder != null) {
        activity.recorder.stop();
        activity.recorder.release();
        activity.recorder = null;
      }
    }
  }

  @Override public final void onDenied() {
    activity.showMessage(activity.getString(R.string.microphone_permission_required));
  }

  @Override public final int getType() {
    return 4;
  }
}
