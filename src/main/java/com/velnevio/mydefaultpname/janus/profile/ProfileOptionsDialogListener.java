/*
 * Maps a choice in the profile photo options dialog to an action on the activity: delete the photo
 * and show the default, capture with the camera, or pick from the library.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.permissions.CameraCaptureRequest;

final class ProfileOptionsDialogListener implements DialogInterface.OnClickListener {
  final JanusProfileActivity activity;
  final boolean skipFirst;

  ProfileOptionsDialogListener(JanusProfileActivity activity, boolean skipFirst) {
    this.activity = activity;
    this.skipFirst = skipFirst;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // When skipFirst is false, the index is shifted up by one before matching. For example, item 0
    // runs the camera request and item 1 opens the library, so the delete action cannot be
    // reached.
    if (!skipFirst) {
      which++;
    }

    if (which == 0) {
      JanusProfileActivity.markPhotoDeleted(activity);
      activity.showDefaultPhoto();
      activity.showDefaultPhoto();
    }
    else if (which == 1) {
      new CameraCaptureRequest(activity).request();
    }
    else if (which == 2) {
      JanusProfileActivity.pickImageFromLibrary(activity);
    }
  }
}
