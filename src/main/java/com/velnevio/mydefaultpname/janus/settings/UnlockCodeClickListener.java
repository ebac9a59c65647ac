/*
 * Opens UnlockCodePopup with the unlock code title and info strings from resources. getActivity
 * must be non-null, so the fragment has to be attached when clicked.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

import com.velnevio.accesscba.R;

final class UnlockCodeClickListener implements View.OnClickListener {
  final JanusSettingsFragment fragment;

  UnlockCodeClickListener(JanusSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.startActivity(UnlockCodePopup.createIntent(fragment.getActivity(), fragment.getString(R.string.unlock_code), fragment.getString(R.string.unlock_code_info)));
  }
}
