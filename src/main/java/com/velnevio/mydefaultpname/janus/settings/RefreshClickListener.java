/*
 * Sets the janusDownloadTime preference to 0 and shows a refresh toast. Nothing is downloaded
 * here; the reset affects only code that later reads that timestamp.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.UserPrefs;

final class RefreshClickListener implements View.OnClickListener {
  final JanusSettingsFragment fragment;

  RefreshClickListener(JanusSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    UserPrefs.putLong("janusDownloadTime", 0L);
    fragment.showToast(fragment.getString(R.string.janus_refresh));
  }
}
