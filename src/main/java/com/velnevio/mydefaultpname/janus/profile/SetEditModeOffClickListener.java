/*
 * Click handler that asks the profile activity to show its photo dialog with the flag set to
 * false.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;

final class SetEditModeOffClickListener implements View.OnClickListener {
  final JanusProfileActivity activity;

  SetEditModeOffClickListener(JanusProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showPhotoDialog(false);
  }
}
